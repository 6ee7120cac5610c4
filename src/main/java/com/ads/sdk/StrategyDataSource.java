package com.ads.sdk;

import java.util.List;

public class StrategyDataSource extends BaseAnimation<Payload, Payload> {
    @Override
    public AnimatableValue getPayload() {
        return createPayload();
    }

    public StrategyDataSource(List<Keyframe<Payload>> keyFrames) {
        super(keyFrames);
    }

    /**
     * Creates a new wrapper over the current keyframes on every call; none is cached.
     */
    public PayloadWrapper createPayload() {
        return new PayloadWrapper(keyframes);
    }
}
