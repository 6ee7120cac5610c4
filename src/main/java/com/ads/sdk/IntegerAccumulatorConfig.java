package com.ads.sdk;

import java.util.List;

public class IntegerAccumulatorConfig extends BaseAnimation<Integer, Integer> {
    public IntegerAccumulatorConfig() {
        // Passes 100 to the BaseAnimation constructor.
        super(100);
    }

    @Override // com.ads.sdk.BaseAnimation
    public AnimatableValue<Integer, Integer> createAccumulator() {
        return new IntegerAnimatableValue(this.keyframes);
    }

    public IntegerAccumulatorConfig(List<Keyframe<Integer>> list) {
        super(list);
    }
}
