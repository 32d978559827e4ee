/*
 * Carries a list of HouseIdentify records and, optionally, the same kind of records split into
 * success, processing and failed lists. Any list a constructor does not take stays null unless it
 * is assigned later through the public fields.
 */
package cn.aldevia.mine.event;

import cn.aldevia.mine.house.model.HouseIdentify;

import java.util.List;

public class RefreshSortedHouseIdentifyEvent {
    public List<HouseIdentify> sourceList;
    public List<HouseIdentify> successList;
    public List<HouseIdentify> processingList;
    public List<HouseIdentify> failedList;
    
    public RefreshSortedHouseIdentifyEvent() {
    }
    
    public RefreshSortedHouseIdentifyEvent(List<HouseIdentify> sourceList) {
        this.sourceList = sourceList;
    }
    
    public RefreshSortedHouseIdentifyEvent(List<HouseIdentify> sourceList, List<HouseIdentify> successList, List<HouseIdentify> processingList, List<HouseIdentify> failedList) {
        this.sourceList = sourceList;
        this.successList = successList;
        this.processingList = processingList;
        this.failedList = failedList;
    }
    
    /**
     * Takes the split lists only, so sourceList stays null and receivers must check it before
     * reading.
     */
    public RefreshSortedHouseIdentifyEvent(List<HouseIdentify> successList, List<HouseIdentify> processingList, List<HouseIdentify> failedList) {
        this.successList = successList;
        this.processingList = processingList;
        this.failedList = failedList;
    }
}
