/*
 * Funnel chart entry pairing an integer position with a map of values; the map is stored by
 * reference, so later changes by the caller show through getValueMap.
 */
package com.alibaba.dt.AChartsLib.chartData.entries;

import java.util.Map;

public class FunnelEntry {
    public int index;
    public Map<Object, Object> valueMap;

    public FunnelEntry(int index, Map<Object, Object> valueMap) {
        this.index = index;
        this.valueMap = valueMap;
    }

    public int getIndex() {
        return index;
    }

    public Map<Object, Object> getValueMap() {
        return valueMap;
    }
}
