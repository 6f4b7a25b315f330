/*
 * Holds funnel entries and the smallest and largest of their numeric values. The constructor
 * stores the given list, and initialize copies each entry into mYVals while tracking the range.
 * The range is read from each entry's value map under the key "value".
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import com.alibaba.dt.AChartsLib.chartData.entries.FunnelEntry;

import java.util.ArrayList;
import java.util.List;

public class FunnelDataSet<T extends FunnelEntry> {
    public List<T> mOriginEntryList =new ArrayList<T>();
    public List<T> mYVals=new ArrayList<>();
    /**
     * Null until a value is found.
     */
    public Double mMinValue=null;
    public Double mMaxValue=null;

    public FunnelDataSet(List<T> yVals){
        this.mOriginEntryList =new ArrayList<>();
        this.mYVals=new ArrayList<>();
        this.mOriginEntryList =yVals;
        initialize();
    }

    /**
     * A null list returns early and leaves mYVals empty.
     */
    public void initialize(){
        if(mOriginEntryList ==null)
            return;
        for (int i = 0 ; i < mOriginEntryList.size() ; i++){
            // Each entry is rebuilt from its index and value map, so mYVals holds FunnelEntry
            // objects built here rather than the given list's objects.
            FunnelEntry yChartEntry =new FunnelEntry(mOriginEntryList.get(i).getIndex(),mOriginEntryList.get(i).getValueMap());
            if (mMinValue==null&& yChartEntry.getValueMap().get("value")!=null)
                mMinValue=(Double) yChartEntry.getValueMap().get("value");
            if (mMaxValue==null&& yChartEntry.getValueMap().get("value")!=null)
                mMaxValue=(Double) yChartEntry.getValueMap().get("value");
            // The first present value sets both bounds through the two checks above, so this step
            // leaves it unchanged, and later values widen the range. Example: values 4.0, absent
            // and 9.0 give 4.0 to 9.0, and all three entries are kept. A "value" that is not a
            // Double fails at the cast.
            if(yChartEntry.getValueMap().get("value")!=null){
                if (mMinValue != null && (Double) yChartEntry.getValueMap().get("value") < mMinValue)
                    mMinValue = (Double) yChartEntry.getValueMap().get("value");
                if (mMaxValue != null && (Double) yChartEntry.getValueMap().get("value") > mMaxValue)
                    mMaxValue = (Double) yChartEntry.getValueMap().get("value");
            }
            mYVals.add((T) yChartEntry);
        }
        // With no "value" present anywhere, the range becomes 0 to 0.
        if(mMinValue==null|| mMaxValue ==null){
            mMinValue = mMaxValue =0.0;
        }

    }
    public double getmMinValue() {
        return mMinValue;
    }

    public double getmMaxValue() {
        return mMaxValue;
    }

    public List<T> getYVals() {
        return mYVals;
    }
}
