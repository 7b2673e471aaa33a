// Stand-in of the host platform's ReportQueryParam: carries the report filter to the plugin.
package kd.bos.entity.report;

public class ReportQueryParam {
    private final FilterInfo filter = new FilterInfo();

    public FilterInfo getFilter() {
        return filter;
    }
}
