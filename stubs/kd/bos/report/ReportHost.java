// Stand-in of the host platform's report host: fills the filter from the arguments (group plan
// id, task type), calls the plugin's query and prints the column labels and every row.
package kd.bos.report;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.entity.report.ReportQueryParam;
import kd.scm.srm.report.list.SrmGroupEvaplanOvReportListPlugin;

public class ReportHost {

    public static void main(String[] args) throws Throwable {
        ReportQueryParam param = new ReportQueryParam();
        if (args.length > 0) {
            param.getFilter().addFilterItem("groupevplanid", args[0]);
            param.getFilter().addFilterItem("type", args.length > 1 ? args[1] : null);
        }
        DataSet rows = new SrmGroupEvaplanOvReportListPlugin().query(param, null);
        System.out.println(String.join("\t", rows.getColumnNames()));
        for (Object[] row : rows.getRows()) {
            System.out.println(Arrays.stream(row).map(String::valueOf).collect(Collectors.joining("\t")));
        }
    }
}
