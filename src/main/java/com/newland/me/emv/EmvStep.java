package com.newland.me.emv;

import java.util.List;

/**
 * Steps of the EMV flow EmvTransProcessor walks through.
 */
enum EmvStep {
    IDLE,
    SELECT_APPLICATION,
    SELECT_APPLICATION_RETRY,
    SELECT_APPLICATION_FINAL,
    ONLINE,
    FINISHED,
    SECOND_ISSUANCE,
    ENDED;

    /**
     * The step after this one in the allowed order; a step outside the order starts it, the last
     * one has none.
     */
    EmvStep nextStep(List<EmvStep> allowedSteps) {
        int index = allowedSteps.indexOf(this);
        if (index < 0) {
            return allowedSteps.isEmpty() ? null : allowedSteps.get(0);
        }
        return index + 1 < allowedSteps.size() ? allowedSteps.get(index + 1) : null;
    }
}
