/*
 * Builds one page of query results eagerly in its constructor: it counts matching rows, derives
 * the last, current, previous and next page numbers, then runs the select with the page's start
 * offset and size handed to a StartLenResultSetExtractor. The count and select SQL each get the
 * criterion's where clause and share its value array; only the select gets the order clause. After
 * construction the fields stay fixed and the Page accessors just read them.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.Page;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
<p>
<b>分页查询结果，根据查询条件和排序条件，只取出指定页的记录及分页信息。</b>
</p>
<p>
用法：
fromjsp:
<form id="tableForm" method="post" action="&#60;c&#58;url value='/tb_sta_paymentday_name_listjsp.do'/&#62;">    
${pageObj.thisPageFirstElementNumber} to ${pageObj.thisPageLastElementNumber} of ${pageObj.totalNumberOfElements} 
<a href="#" onclick="jumpToPage(1)">first&#60;&#60;</a>&#58;
<a href="#" onclick="jumpToPage(${pageObj.nextPageNumber})">nextpage</a>/
<a href="#" onclick="jumpToPage(${pageObj.previousPageNumber})">previouspage</a>&#58;
<a href="#" onclick="jumpToPage(${pageObj.lastPageNumber})">last&#62;&#62;</a>
</p>
 */
public class JdbcPage implements Page {
	private static Logger log = LoggerFactory.getLogger(JdbcPage.class.getName());
	private int pageNo = 1;
	private int prevPageNo = 1;
	private int nextPageNo = 1;
	private int maxPageNo = 1;
	private int onePageMaxCount = 0;
	//总记录数
	private int totalCount = 0;
	private List pageElments = null;

	/**
	 * The order matters: the page count needs totalCount, the clamped pageNo needs maxPageNo, and
	 * the fetch offset needs the clamped pageNo, so an out-of-range request is served the nearest
	 * valid page.
	 */
	public JdbcPage(JdbcTemplate template,RowMapper rowMapper,String countSql,String querySql,QueryCriterion qc,QueryOrderList qoList,int inputPageNo,int onePageMaxCount){
		this.onePageMaxCount = onePageMaxCount;
		this.totalCount = this.findTotalCount(template,countSql,qc);
		
		this.maxPageNo = this.computeMaxPageNo(this.totalCount,onePageMaxCount);
		
		this.pageNo = this.computePageNo(inputPageNo,this.maxPageNo);
		
		this.prevPageNo = this.computePrevPageNo(this.pageNo);
		
		this.nextPageNo = this.computeNextPageNo(this.pageNo,this.maxPageNo);
		
		this.pageElments = this.findThisPageElements(template,rowMapper,querySql,qc,qoList,this.pageNo,this.onePageMaxCount);
	}
	private int findTotalCount(JdbcTemplate template,String findCountSql,QueryCriterion qc) {
		String sql = findCountSql;
		if(qc!=null && !StringUtils.isBlank(qc.toSqlString())){
			String queryStr = qc.toSqlString();
			sql = sql +" where " + queryStr;
			return template.queryForInt(sql,qc.getValueArr());
		}else{			
			return template.queryForInt(sql);
		}
	}
	
	private int computeMaxPageNo(int totalCount,int onePageMaxCount){
		 // Ceiling division: 25 rows at 10 per page gives 2, then 3 after the remainder check; 0
		 // rows gives 0 pages. onePageMaxCount must be positive, since zero throws
		 // ArithmeticException here.
		 int maxPageNo = totalCount/onePageMaxCount;
		 if(totalCount%onePageMaxCount !=0){
			 maxPageNo ++;
		 }
		 return maxPageNo;
	}
	
	private int computePageNo(int inputPageNo,int maxPageNo){
		int pageNo = inputPageNo;
		// Requests of 1 or less become page 1; requests above the last page become the last page,
		// but never below 1, so an empty result with maxPageNo 0 still reports page 1.
		if (pageNo <= 1) {
			pageNo = 1;
		} else if (pageNo > maxPageNo) {
			pageNo = Math.max(maxPageNo, 1);
		}
		return pageNo;
	}
	
	private int computePrevPageNo(int pageNo){
		if(pageNo<=1){
			return  1;
		}else{
			return pageNo-1;
		}
	}
	
	private int computeNextPageNo(int pageNo,int maxPageNo){
		// On the last page the next page stays at the last page instead of running past it.
		if(pageNo>=maxPageNo){
			return  maxPageNo;
		}else{
			return pageNo+1;
		}
	}
	
	private List findThisPageElements(JdbcTemplate template,RowMapper rowMapper,String querySql,QueryCriterion qc,QueryOrderList qoList,int pageNo,int onePageMaxCount){
		if(qc!=null && !StringUtils.isBlank(qc.toSqlString())){
			String queryStr = qc.toSqlString();
			querySql = querySql +" where " + queryStr; //全部where语句
		}
		// Only the select gets the order clause; the count query earlier needs none.
		if(qoList!=null){
			String orderStr = qoList.toSqlString();
			if(!orderStr.equals("")){
				querySql = querySql +" order by " + orderStr;
			}			
		}
		log.info(querySql);
		
		// Zero-based row offset: page 3 at 10 per page starts at row 20.
		int start = (pageNo-1)*onePageMaxCount;
		if(qc!=null && !StringUtils.isBlank(qc.toSqlString())){
				Object[] valueArr = qc.getValueArr();
				return (List) template.query(querySql,valueArr,new StartLenResultSetExtractor(rowMapper,start,onePageMaxCount));
		}else{			
				return (List) template.query(querySql,new StartLenResultSetExtractor(rowMapper,start,onePageMaxCount));
		}		
	}
		
	@Override
	public boolean isFirstPage(){
		if(this.pageNo<=1){
			return true;
		}else{
			return false; 
		}
	}
	@Override
	public boolean isLastPage(){
		if(this.pageNo>=this.maxPageNo){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public boolean hasNextPage(){
		if(this.pageNo<this.maxPageNo){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public boolean hasPreviousPage(){
		if(this.pageNo>1){
			return true;
		}else{
			return false;
		}		
	}
	@Override
	public int getLastPageNumber() {
		return maxPageNo;
	}
	@Override
	public List getThisPageElements() {
		return pageElments;
	}
	@Override
	public int getTotalNumberOfElements() {
		return totalCount;
	}
	@Override
	/**
	 * 当前页第一条记录的序号，从1开始计算。
	 */
	public int getThisPageFirstElementNumber() {		
		// Page 3 at 10 per page gives 21; an empty result on page 1 reports 1.
		return ((this.pageNo - 1)*this.onePageMaxCount) + 1;
	}
	@Override
	/**
	 * 当前页最后一条记录的序号，从1开始计算。
	 */
	public int getThisPageLastElementNumber() {		
		// Uses the number of rows actually fetched, so a short last page of 5 rows on page 3 at 10
		// per page gives 25.
		return (this.pageNo - 1)*this.onePageMaxCount + this.pageElments.size();
	}
	@Override
	public int getNextPageNumber() {
		return nextPageNo;
	}
	@Override
	public int getPreviousPageNumber() {
		return prevPageNo;
	}

	@Override
	public int getPageSize() {
		// Returns the count of rows actually fetched, not the configured page size.
		return this.pageElments.size();
	}
	@Override
	public int getThisPageNumber() {
		return this.pageNo;
	}
	/**
	 * 以反射方式输出对象的各属性值。
	 */	    	
	public String toString(){
    	return ReflectionToStringBuilder.toString(this);
    }

}
