// Core library stand-in: a configured number that may be unset.
package com.solviren.score.features;

import java.util.Optional;

public class NumberFeature {

    private final Double value;

    public NumberFeature(Double value) {
        this.value = value;
    }

    public Optional<Double> getValue() {
        return Optional.ofNullable(value);
    }
}
