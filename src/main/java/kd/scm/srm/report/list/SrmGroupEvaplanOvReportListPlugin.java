/*
 * Builds the data for a group evaluation plan overview report, one row per evaluating organisation
 * of the plan that has a matching plan bill. query reads the plan id and task type from the report
 * filter, picks the plan bill table from the type, and passes it to bulidSelectFieldSql and
 * bulidQuerySql to assemble raw SQL. The select columns are correlated subqueries over t_pur_score
 * that count each organisation's tasks by status. The SQL runs on the scm database route.
 */
package kd.scm.srm.report.list;

import java.util.Objects;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.report.AbstractReportListDataPlugin;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * Desc: 集团评估计划总览
 */
public class SrmGroupEvaplanOvReportListPlugin extends AbstractReportListDataPlugin {

    @Override
    public DataSet query(ReportQueryParam reportQueryParam, Object extraParam) throws Throwable {

        //检查验证是否选择了集团评估计划单据
        FilterItemInfo evplanFilterItem = reportQueryParam.getFilter().getFilterItem("groupevplanid");
        FilterItemInfo evplanTypeItem = reportQueryParam.getFilter().getFilterItem("type");
        if (Objects.isNull(evplanFilterItem) || Objects.isNull(evplanFilterItem.getValue())) {
            //未选集团评估计划单据则返回空数据
            return QueryServiceHelper.queryDataSet("SrmEvaplanReportListPlugin", "srm_score", " ", new QFilter[]{new QFilter("id", "=", 0)}, " ");
        }

        Object id = evplanFilterItem.getValue();
        Object type = evplanTypeItem.getValue();//选择的评估任务类型
        String billTableName = "t_pur_evaplan";
        //类型3、4的评估任务查询t_srm_evaplan
        if(type != null && ("3".equals(type.toString()) || "4".equals(type.toString()))){
            billTableName = "t_srm_evaplan";
        }

        // Long.valueOf throws NumberFormatException if the id's text is not a whole number.
        String selectFieldSql = bulidSelectFieldSql(billTableName,Long.valueOf(id.toString()));
        String sql = bulidQuerySql(billTableName,Long.valueOf(id.toString()), selectFieldSql);
        // The SQL is sent as-is through DB.queryDataSet on the "scm" route, bypassing ORM entity
        // queries.
        return DB.queryDataSet("SrmGroupEvaplanOvReportListPlugin", new DBRoute("scm"), sql);
    }

    /**
     * 构造查询的字段SQL语句
     */
    protected String bulidSelectFieldSql(String billTableName, Long groupEvaplanId){
        // The initial capacity is only a hint; the builder grows as the long select list is
        // appended.
        StringBuilder selectSqlStr = new StringBuilder(16);
        selectSqlStr.append("A.fevaorgid as \"evaorg\",");
        selectSqlStr.append("A.fevapersonid as \"evaperson\",");
        selectSqlStr.append("B.fbillno as \"evaplanbillno\",");
        selectSqlStr.append("B.fbizstatus as \"evaplanstatus\",");
        // Each count subquery takes scores whose task bill belongs to any plan bill of this group
        // plan, then limits them to the current row's organisation through B.forgid. Each count is
        // therefore per organisation.
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and forgid = B.forgid) as \"evatasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        // Scored tasks are those in statuses D through H; the status-Z count follows separately.
        selectSqlStr.append(") and fbizstatus in ('D','E','F','G','H') and forgid = B.forgid) as \"scoredtasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus = 'Z' and forgid = B.forgid) as \"terminatetasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus = 'D' and forgid = B.forgid) as \"pendingfirstexamtasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus in ('E','F') and forgid = B.forgid) as \"firstexamtasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus = 'E' and forgid = B.forgid) as \"pendingapptasknums\",");
        selectSqlStr.append("(select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus in ('G','H') and forgid = B.forgid) as \"approvedtasknums\",");
        // evacompleted compares the organisation's total task count with its count in statuses D–H
        // or Z, and also needs the plan bill status to be neither A nor B. Example: 5 tasks, 3 in
        // G and 2 in Z give 5 = 5, so the row is completed if B's status is, say, C. With no
        // tasks, 0 = 0 holds and only the bill status decides.
        selectSqlStr.append("((select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and forgid = B.forgid) = ");
        selectSqlStr.append(" (select count(fid) from t_pur_score where ftaskbillid in (select fid from ");
        selectSqlStr.append(billTableName);
        selectSqlStr.append(" where fgroupevaplannoid = ");
        selectSqlStr.append(groupEvaplanId);
        selectSqlStr.append(") and fbizstatus in ('D','E','F','G','H','Z') ");
        // This is the last column, so it has no trailing comma before the FROM clause.
        selectSqlStr.append(" and forgid = B.forgid ) and B.fbizstatus != 'A' and B.fbizstatus != 'B' ) as \"evacompleted\"");

        return selectSqlStr.toString();
    }

    /**
     * 构造查询的SQL语句
     */
    protected String bulidQuerySql(String billTableName, Long groupEvaplanId,String selectStr){
        StringBuilder sqlStr = new StringBuilder(16);
        sqlStr.append("SELECT ");
        sqlStr.append(selectStr);
        // This inner join pairs each organisation entry with the plan bill that the group plan
        // issued to that same organisation. Entries with no such bill produce no row.
        sqlStr.append(" from t_srm_evaorgentry  A join ");
        sqlStr.append(billTableName);
        sqlStr.append(" B on A.fid = B.fgroupevaplannoid and A.fevaorgid = B.forgid ");
        // The group plan id is concatenated directly into the SQL text, as it is in the select
        // subqueries.
        sqlStr.append(" WHERE A.fid = ");
        sqlStr.append(groupEvaplanId);

        return sqlStr.toString();
    }

}
