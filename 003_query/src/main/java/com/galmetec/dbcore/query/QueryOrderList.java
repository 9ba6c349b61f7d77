/*
 * Collects sort orders in insertion order and joins them into one order-by list.
 */
package com.galmetec.dbcore.query;

import java.util.ArrayList;
import java.util.List;

public class QueryOrderList {

	private List<QueryOrder> orderList = new ArrayList<QueryOrder>();


	public QueryOrderList() {
	}

	public QueryOrderList(QueryOrder queryOrder) {
		orderList.add(queryOrder);
	}

	public void add(QueryOrder queryOrder) {
		orderList.add(queryOrder);
	}

	/**
	 * True once any order has been added, whether through the constructor or add.
	 */
	public boolean hasOrder() {
		if ( orderList.size() == 0 ) {
			return false;
		}else {
			return true;
		}
	}

	/**
	 * Joins with a bare comma and adds no ORDER BY keyword. asc("a") then desc("b") gives a asc,b
	 * desc. An empty list gives empty text.
	 */
	public String toSqlString() {
		if ( orderList.size() == 0 ) {
			return "";
		}

		String queryOrder = "";
		for(int i=0; i<orderList.size(); i++) {
			QueryOrder order = orderList.get(i);
			if (i==0) {
				queryOrder = order.toSqlString();
			}else {
				queryOrder = queryOrder + "," + order.toSqlString();
			}
		}

		return queryOrder;
	}

}
