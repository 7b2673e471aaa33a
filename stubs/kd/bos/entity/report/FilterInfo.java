// Stand-in of the host platform's FilterInfo: the report filter's items by field name.
package kd.bos.entity.report;

import java.util.HashMap;
import java.util.Map;

public class FilterInfo {
    private final Map<String, FilterItemInfo> items = new HashMap<>();

    public void addFilterItem(String propName, Object value) {
        items.put(propName, new FilterItemInfo(value));
    }

    public FilterItemInfo getFilterItem(String propName) {
        return items.get(propName);
    }
}
