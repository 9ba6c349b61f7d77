package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.IModel;
import com.galmetec.dbcore.dbbase.IModelFindDAO;
import com.galmetec.dbcore.dbbase.Page;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;


/**
<p>
<b>简单Jdbc查询</b>，适合不支持JPA的数据库系统，如Sybase等。  
本查询基类提供基本的分页查询显示的方法。  
本基类的基本构造函数要求输入相应数据类型的RowMapper，主要用来转换返回的结果集合。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现。
</p>

用法举例:<br>
<pre>
1、定义该类的抽象实现。
public class UnitResourceDAO extends JdbcModelFindDAO<UnitResource> {
	public UnitResourceDAO () {
		//采用Spring默认的RowMapper查询结果集
		super(new BeanPropertyRowMapper(UnitResource.class));
	}

	@Override
	public String getFindSelectSql(){
		return "select * from unit_Resource ";
	}

	@Override
	public String getFindCountSql(){
		return "select count(*) from unit_Resource ";
	}

}

2、定义Spring bean和声明对象。
public class UnitResourceService  {

  	private UnitResourceDAO unitResourceDAO;
  	
	public UnitResourceService(){
       unitResourceDAO = new UnitResourceDAO();
	}
	@Autowired
	public void setDataSource(DataSource dataSource){
	   unitResourceDAO.setDataSource(dataSource);
	}	
	public UnitResourceDAO getUnitResourceDAO() {
		return unitResourceDAO;
	}
}
3、查询数据库。
UnitResourceDAO unitResourceBean = this.getUnitResourceService().getUnitResourceDAO();
QueryCriterion qc = new QueryCriterion();
qc.addCondition("upper(unit)", "LIKE", "12345*".toUpperCase());
QueryOrderList qoList = new QueryOrderList();
qoList.addOrder("resource_id", true);
List<UnitResource> unitList =  unitResourceBean.findAllByCondition(qc,qoList);
</pre>
 */
public abstract class JdbcModelFindDAO<T extends IModel> extends SimpleJdbcDaoSupport implements IModelFindDAO<T> { 
	private static final Logger log = LoggerFactory.getLogger(JdbcModelFindDAO.class);

	private RowMapper modelRowMapper;
	
	/**
	 * 采用输入的RowMapper转换查询结果集
	 * @param modelRowMapper 构造函数输入的的对象。
	 */
	public JdbcModelFindDAO(RowMapper modelRowMapper){
		super();
		this.modelRowMapper = modelRowMapper;
		
	}
	/**
	 * 要求子类实现，定义的查询语句。
	 * @return 查询的SQL语句
	 */
	public abstract String getFindSelectSql();
	/**
	 * 定义查询总条数的SQL。如select count(*) from tbl_credit_plan
	 * @return the SQL to execute.
	 */
	public abstract String getFindCountSql();
	
	/**
	 * 获取返回对象的RowMapper
	 * @return RowMapper 默认的RowMapper对象
	 */
	public RowMapper getModelRowMapper() {
		// Shared by every query of this DAO, including the pages built by findOnePage.
		return modelRowMapper;
	}
	
	/**
	 * 获取判断查询的查询条件
	 * @param qc QueryCriterion查询条件。
	 * @return true：有查询条件；false：无查询条件
	 */
    protected boolean isHasQueryCondition(QueryCriterion qc){
    	// A criterion whose SQL text is blank counts as no condition, so no WHERE is added and no
    	// values are bound.
    	if (qc != null && !StringUtils.isBlank(qc.toSqlString())) {
    		return true;
    	}
    	return false;
    }
    /**
	 * 判断查询是否有排序
	 * @param qoList QueryOrderList排序条件。
	 * @return true：有排序；false：无排序。
	 */
    private boolean isHasOrder(QueryOrderList qoList){
    	if (qoList != null && !StringUtils.isBlank(qoList.toSqlString())) {
    		return true;
    	}else{
    		return false;
    	}
	
    }

    /**
     * 根据sql、查询条件、排序条件，获取最多maxCount个记录。
     * 若maxCount>0，则最多取出maxCount个记录；否则不限制条数。
     * @param sql 查询的sql语句。
     * @param qc QueryCriterion查询条件。
     * @param qoList 排序规则：例如QueryOrderList qoList = new QueryOrderList();
		qoList.addOrder("resource_id", true);  表示升序，逆序可以加字母 desc:规则为数据库规则。如oracle、db2、hsqldb逆序：qoList.addOrder("resource_id desc", true);如sybase的sql语句排序为：qoList.addOrder("resource_id", true);
     * @param maxCount 获取的最大条数。规则如上。
     * @param fetchSize 每一次获取的条数，大于0时才设置。
     * @return List<T> 查询的范围内的T的集合。
     * @throws DBRuntimeException
     */

	private List<T> findLimitByCondition(String sql,QueryCriterion qc,QueryOrderList qoList,int maxCount,int fetchSize) throws DBRuntimeException{
		// The base SQL from getFindSelectSql() must not already contain WHERE or ORDER BY, because
		// both clauses are appended here.
		StringBuffer sb = new StringBuffer(sql);
		if(isHasQueryCondition( qc)){
			sb.append( " where ").append(qc.toSqlString());
		}
		if(isHasOrder( qoList)){
			sb.append( " order by ").append(qoList.toSqlString());
		}
		String innerSql = sb.toString();		
		log.debug(innerSql);
		// A fresh template per call keeps setMaxRows and setFetchSize from changing the template
		// returned by getJdbcTemplate().
		JdbcTemplate template = new JdbcTemplate(this.getDataSource());
		//若maxCount>0，则进行这种查询
		if(maxCount > 0){
			// A maxCount of zero or less, such as the -1 passed by findAllByCondition, leaves the
			// row count unlimited.
			template.setMaxRows(maxCount);
		}
		// A fetchSize of zero or less leaves the driver's default.
		if(fetchSize>0){
			template.setFetchSize(fetchSize);
		}
		if(isHasQueryCondition( qc)){
			// The values are bound positionally, so their order must match the placeholders in
			// qc.toSqlString().
			Object[] valueArr = qc.getValueArr();
			logger.debug(innerSql);
			logger.debug(valueArr);
			return template.query(innerSql,valueArr,modelRowMapper);
		}else{
			logger.debug(innerSql);
			return template.query(innerSql,modelRowMapper);
		}
	}
    
    /**
     * 根据sql、查询条件、排序条件，获取从start位置开始的maxCount个记录。
     * @param sql 查询的sql语句。
     * @param qc QueryCriterion查询条件。
     * @param qoList 排序规则：例如QueryOrderList qoList = new QueryOrderList();
		qoList.addOrder("resource_id", true);  表示升序，逆序可以加字母 desc:规则为数据库规则。如oracle、db2、hsqldb逆序：qoList.addOrder("resource_id desc", true);如sybase的sql语句排序为：qoList.addOrder("resource_id", true);
     * @param start 开始的位置。
     * @param maxCount 获取的最大条数。
     * @param fetchSize 每一次获取的条数，大于0时才设置。
     * @return List<T> 查询的范围内的T的集合。
     * @throws DBRuntimeException
     */
	private List<T> findLimitByCondition(String sql,QueryCriterion qc,QueryOrderList qoList,long start,int maxCount,int fetchSize) throws DBRuntimeException{
		// Same SQL assembly as above; the base SQL must end before any WHERE or ORDER BY.
		StringBuffer sb = new StringBuffer(sql);
		if(isHasQueryCondition( qc)){
			sb.append( " where ").append(qc.toSqlString());
		}
		if(isHasOrder( qoList)){
			sb.append( " order by ").append(qoList.toSqlString());
		}
		String innerSql = sb.toString();		
		log.debug(innerSql);
		JdbcTemplate template = new JdbcTemplate(this.getDataSource());
		// Max rows is not set on the template here; start and maxCount are handed to
		// StartLenResultSetExtractor instead.
		if(fetchSize>0){
			template.setFetchSize(fetchSize);
		}
		if(isHasQueryCondition( qc)){
			Object[] valueArr = qc.getValueArr();
			logger.debug(innerSql);
			logger.debug(valueArr);
			PreparedStatementCreator psc = new ScrollablePreparedStatementCreator(innerSql,valueArr);
			ResultSetExtractor rse = new StartLenResultSetExtractor(this.modelRowMapper,start,maxCount);
			return (List<T>)template.query(psc,rse);
		}else{
			logger.debug(innerSql);
			PreparedStatementCreator psc = new ScrollablePreparedStatementCreator(innerSql);
			ResultSetExtractor rse = new StartLenResultSetExtractor(this.modelRowMapper,start,maxCount);
			return (List<T>)template.query(psc,rse);
		}		
	}
    
	/* (non-Javadoc)
	 * @see com.galmetec.dbcore.dbbase.IModelFindDAO#findAll()
	 */
	@Override
	public List<T> findAll() throws DBRuntimeException{
		// Null criterion and order give the base SQL unfiltered, unordered and with no row limit.
		return this.findAllByCondition(null,null);
	}
	
	/* (non-Javadoc)
	 * @see com.galmetec.dbcore.dbbase.IModelFindDAO#findAll(int)
	 */
	@Override
	public List<T> findAll(int fetchSize) throws DBRuntimeException{
		return this.findAllByCondition(null,null,fetchSize);
	}

	@Override
	public List<T> findAllByCondition(QueryCriterion qc,QueryOrderList qoList) throws DBRuntimeException{
		// -1 means no row limit.
		return this.findLimitByCondition(qc,qoList,-1);
	}	
	@Override
	public List<T> findAllByCondition(QueryCriterion qc, QueryOrderList qoList,int fetchSize) throws DBRuntimeException {
		// -1 means no row limit; fetchSize is applied only when greater than zero.
		return this.findLimitByCondition(qc,qoList,-1,fetchSize);
	}

	@Override
	public List<T> findLimitByCondition(QueryCriterion qc,QueryOrderList qoList,int maxCount) throws DBRuntimeException{
		// -1 leaves the driver's default fetch size.
		return this.findLimitByCondition(getFindSelectSql(),qc,qoList,maxCount,-1);
	}
	
	@Override
	public List<T> findLimitByCondition(QueryCriterion qc,QueryOrderList qoList,int maxCount,int fetchSize) throws DBRuntimeException{
		return this.findLimitByCondition(getFindSelectSql(),qc,qoList,maxCount,fetchSize);
	}
	@Override
	public List<T> findStartLimitByCondition(QueryCriterion qc,QueryOrderList qoList,long startPoint,int maxCount) throws DBRuntimeException{
		// -1 leaves the driver's default fetch size.
		return this.findLimitByCondition(getFindSelectSql(),qc,qoList,startPoint,maxCount,-1);
	}
	@Override
	public List<T> findStartLimitByCondition(QueryCriterion qc,QueryOrderList qoList,long startPoint,int maxCount,int fetchSize) throws DBRuntimeException{
		return this.findLimitByCondition(getFindSelectSql(),qc,qoList,startPoint,maxCount,fetchSize);
	}

	@Override
    public int findCount(QueryCriterion qc) throws DBRuntimeException{
		try{
		    // The count SQL must not already contain WHERE, because the condition is appended with
		    // " where ".
		    String sql = this.getFindCountSql();
			if (this.isHasQueryCondition(qc)) {
				String queryStr = qc.toSqlString();
				sql = sql +" where " + queryStr;
				log.debug(sql);
				return this.getSimpleJdbcTemplate().queryForInt(sql,qc.getValueArr());
			}else{	
				log.debug(sql);		
				return this.getSimpleJdbcTemplate().queryForInt(sql);
			}
		}catch(Exception ex){
			// Every failure, including SQL errors, is logged at debug level and rethrown wrapped
			// in DBRuntimeException.
			log.debug(ex.getMessage(), ex);
			throw new DBRuntimeException(ex);
		}
	}

	/* (non-Javadoc)
	 * @see com.galmetec.dbcore.dbbase.IModelFindDAO#findOnePage(com.galmetec.dbcore.query.QueryCriterion, com.galmetec.dbcore.query.QueryOrderList, int, int)
	 */
	@Override
	public Page findOnePage(QueryCriterion qc,QueryOrderList qoList,int inputPageNo,int onePageMaxCount) throws DBRuntimeException{	
		// JdbcPage runs its count and select queries in its constructor, so this call hits the
		// database twice.
		JdbcTemplate template = new JdbcTemplate(this.getDataSource());
		return new JdbcPage(template,modelRowMapper,this.getFindCountSql(),this.getFindSelectSql(),qc,qoList,inputPageNo,onePageMaxCount);
	}

	/* (non-Javadoc)
	 * @see com.galmetec.dbcore.dbbase.IModelFindDAO#findOnePage(com.galmetec.dbcore.query.QueryCriterion, com.galmetec.dbcore.query.QueryOrderList, int, int, int)
	 */
	@Override
	public Page findOnePage(QueryCriterion qc,QueryOrderList qoList,int inputPageNo,int onePageMaxCount,int fetchSize) throws DBRuntimeException{	
		JdbcTemplate template = new JdbcTemplate(this.getDataSource());
		// Unlike findLimitByCondition, fetchSize is passed to the template without a
		// greater-than-zero check.
		template.setFetchSize(fetchSize);
		return new JdbcPage(template,modelRowMapper,this.getFindCountSql(),this.getFindSelectSql(),qc,qoList,inputPageNo,onePageMaxCount);
	}

}
