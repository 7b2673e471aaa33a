// Stand-in of the host platform's DataSet: the column labels and rows of a query, read fully.
package kd.bos.algo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final List<String> columnNames = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();

    public DataSet(ResultSet rs) throws SQLException {
        int count = rs.getMetaData().getColumnCount();
        for (int i = 1; i <= count; i++) {
            columnNames.add(rs.getMetaData().getColumnLabel(i));
        }
        while (rs.next()) {
            Object[] row = new Object[count];
            for (int i = 0; i < count; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    public List<Object[]> getRows() {
        return rows;
    }
}
