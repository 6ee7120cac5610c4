package com.db;

import java.util.List;

/**
 * Room data access for step_startad records.
 */
public interface StepADDao {

    void insert(StepAD... stepADS);

    void deleteByTimeStamp(long timeStamp);

    List<StepAD> getAll();
}
