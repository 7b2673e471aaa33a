/*
 * Seeds the scm test database once, then checks the rows that
 * SrmGroupEvaplanOvReportListPlugin.query returns for a group plan id and task type passed as
 * filter items. Each row is compared as its Arrays.toString text, and the texts are sorted so row
 * order does not matter.
 */
package kd.scm.srm.report.list;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.report.ReportQueryParam;

public class SrmGroupEvaplanOvReportListPluginTest {

    /**
     * Runs once before all tests, so every test reads the same seeded rows and none may change
     * them.
     */
    @BeforeClass
    public static void loadGroupPlan() throws Exception {
        try (Connection conn = DB.connect(new DBRoute("scm"))) {
            conn.createStatement().execute("insert into t_srm_evaorgentry values (1, 10, 7), (1, 20, 7), (1, 30, 7), (1, 40, 7);"
                    + " insert into t_pur_evaplan values (101, 'P10', 'C', 10, 1), (102, 'P20', 'B', 20, 1),"
                    + " (104, 'P40', 'C', 40, 1), (201, 'P2', 'C', 10, 2);"
                    + " insert into t_srm_evaplan values (301, 'S10', 'A', 10, 1);"
                    + " insert into t_pur_score values (1, 101, 10, 'D'), (2, 101, 10, 'E'), (3, 101, 10, 'E'),"
                    + " (4, 101, 10, 'F'), (5, 101, 10, 'G'), (6, 101, 10, 'H'), (7, 101, 10, 'Z'),"
                    + " (8, 102, 20, 'G'), (9, 104, 40, 'G'), (10, 104, 40, 'A'), (11, 201, 10, 'A'), (12, 301, 10, 'D'), (13, 101, 10, 'Z')");
        }
    }

    /**
     * With no arguments the filter stays empty; otherwise two values are needed, since filter[1]
     * is read unchecked, and a null is stored as an item value.
     */
    private List<String> query(String... filter) throws Throwable {
        ReportQueryParam param = new ReportQueryParam();
        if (filter.length > 0) {
            param.getFilter().addFilterItem("groupevplanid", filter[0]);
            param.getFilter().addFilterItem("type", filter[1]);
        }
        DataSet dataSet = new SrmGroupEvaplanOvReportListPlugin().query(param, null);
        return dataSet.getRows().stream().map(Arrays::toString).sorted().collect(Collectors.toList());
    }

    @Test
    public void typeOneListsEachOrganisationWithAPurchasePlanBill() throws Throwable {
        // Org 30 has an entry row but no t_pur_evaplan bill, and bill 201 has 2 rather than 1 in
        // its last column, so neither is listed; P10's 8 equals the eight t_pur_score rows (ids
        // 1–7 and 13) for bill 101.
        assertEquals(Arrays.asList("[10, 7, P10, C, 8, 6, 2, 1, 3, 2, 2, true]",
                "[20, 7, P20, B, 1, 1, 0, 0, 0, 0, 1, false]",
                "[40, 7, P40, C, 2, 1, 0, 0, 0, 0, 1, false]"), query("1", "1"));
    }

    @Test
    public void typeThreeReadsTheSupplierPlanBills() throws Throwable {
        // Only the t_srm_evaplan bill S10 is listed.
        assertEquals(Arrays.asList("[10, 7, S10, A, 1, 1, 0, 1, 0, 0, 0, false]"), query("1", "3"));
    }

    @Test
    public void noPlanChosenGivesTheEmptyScoreQuery() throws Throwable {
        // A missing filter and a null group plan id both give no rows.
        assertEquals(Arrays.asList(), query());
        assertEquals(Arrays.asList(), query(null, "1"));
    }
}
