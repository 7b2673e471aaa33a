// Stand-in of the host platform's DB: runs SQL over JDBC on the database of a route. The system
// property named after the route gives its JDBC URL; by default it is an in-memory H2 database
// holding schema.sql.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import kd.bos.algo.DataSet;

public class DB {

    public static Connection connect(DBRoute route) throws SQLException {
        String key = route.getRouteKey();
        return DriverManager.getConnection(System.getProperty(key,
                "jdbc:h2:mem:" + key + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'"));
    }

    public static DataSet queryDataSet(String algoKey, DBRoute route, String sql, Object... params) throws SQLException {
        try (Connection conn = connect(route); PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return new DataSet(ps.executeQuery());
        }
    }
}
