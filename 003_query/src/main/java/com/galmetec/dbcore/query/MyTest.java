/*
 * Console driver that builds criteria and projections through the QueryExpression and Projections
 * factories, then prints the SQL and bound values. main runs only test4.
 */
package com.galmetec.dbcore.query;

import java.util.ArrayList;
import java.util.List;

public class MyTest {


	/**
	 * Builds one equality criterion and prints its fragment, then each bound value by index.
	 */
	public static void test1() {
		QueryCriterion c1 = QueryExpression.eq("name", "Robin");

		String sql = c1.toSqlString();

		Object[] val = c1.getValueArr();

		System.out.println("sql: " + sql);

		for ( int i=0; i<val.length; i++) {
			System.out.println("val" + i + "=" + val[i]);
		}

	}


	public static void test2() {

		String serviceNumber = "10001538";
		int SERVICENUMBER_MIN_LENGTH = 4;
		String MISC_IMPRECISE = "0";

		List<String> serviceNumberList = new ArrayList<String>();
		// Collects shorter prefixes, from length minus one down to the minimum. For 10001538 this
		// gives 1000153, 100015, 10001 and 1000.
		for(int serviceNumberLen = serviceNumber.length() - 1; serviceNumberLen >= SERVICENUMBER_MIN_LENGTH; serviceNumberLen--) {
			String searchServiceNumber = serviceNumber.substring(0, serviceNumberLen);
			serviceNumberList.add(searchServiceNumber);
		}


		// match the exact number, or any of its prefixes marked as imprecise
		QueryCriterion criterion = QueryExpression.eq("serviceNumber", serviceNumber);
		// Each prefix is ANDed with the imprecise-type filter and then ORed onto the running
		// criterion. The tree therefore nests one level deeper per prefix, with the exact match
		// innermost.
		if(serviceNumberList.size() > 0) {
			for (int i = 0; i < serviceNumberList.size(); i++) {
				QueryCriterion criterion1 = QueryExpression.eq("serviceNumber", serviceNumberList.get(i));
				QueryCriterion criterion2 = QueryExpression.eq("serviceNumberType", MISC_IMPRECISE);
				QueryCriterion cri = QueryExpression.and(criterion1, criterion2);
				criterion = QueryExpression.or(criterion, cri);
			}
		}

		// The null check adds SQL but no bound values, so the value list holds only the equality
		// values.
		QueryCriterion qcNull = QueryExpression.isNull("abc");
		criterion = QueryExpression.and(criterion, qcNull);

		String sql = criterion.toSqlString();

		Object[] val = criterion.getValueArr();

		System.out.println("sql: " + sql);

		for ( int i=0; i<val.length; i++) {
			System.out.println("val" + i + "=" + val[i]);
		}

	}



	public static void test3() {

		QueryCriterion criterion1 = QueryExpression.eq("serviceNumber", "1000");
		QueryCriterion criterion2 = QueryExpression.eq("serviceNumberType", "1");
		QueryCriterion criterion3 = QueryExpression.eq("bbb", "123");
		QueryCriterion qcNull = QueryExpression.isNull("abc");

		// Puts four children in one group. qcNull adds text to the SQL but nothing to the value
		// array.
		QueryCriterion criterion = QueryExpression.and(criterion1, criterion2, criterion3, qcNull);
		String sql = criterion.toSqlString();

		System.out.println("sql: " + sql);

		Object[] val = criterion.getValueArr();

		System.out.println("sql: " + sql);

		for ( int i=0; i<val.length; i++) {
			System.out.println("val" + i + "=" + val[i]);
		}

	}


	public static void test4() {

		// Mixes aggregates, a distinct count, a row count and one grouping property. It then
		// prints the select text and the group text separately.
		ProjectionList projectionList = Projections.projectionList();


		projectionList.add(Projections.min("cpId"));
		projectionList.add(Projections.max("cpId"));
		projectionList.add(Projections.avg("cpId"));
		projectionList.add(Projections.sum("cpId"));
		projectionList.add(Projections.countDistinct("cpId"));
		projectionList.add(Projections.rowCount());
		projectionList.add(Projections.groupProperty("cpGroupId"));


		System.out.println(projectionList.toSqlString());
		System.out.println(projectionList.toGroupSqlString());

	}

	public static void main(String[] args) {
		test4();
	}
}
