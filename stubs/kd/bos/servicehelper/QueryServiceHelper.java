// Stand-in of the host platform's QueryServiceHelper: queries an entity's rows on the scm route,
// each filter a condition with its value bound as a parameter.
package kd.bos.servicehelper;

import java.sql.SQLException;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys) throws SQLException {
        StringBuilder sql = new StringBuilder("select ").append(selectFields.isBlank() ? "id" : selectFields)
                .append(" from ").append(entityName);
        Object[] values = new Object[filters.length];
        for (int i = 0; i < filters.length; i++) {
            sql.append(i == 0 ? " where " : " and ").append(filters[i].getProperty()).append(' ')
                    .append(filters[i].getCP()).append(" ?");
            values[i] = filters[i].getValue();
        }
        if (!orderBys.isBlank()) {
            sql.append(" order by ").append(orderBys);
        }
        return DB.queryDataSet(algoKey, new DBRoute("scm"), sql.toString(), values);
    }
}
