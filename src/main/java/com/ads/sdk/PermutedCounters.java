package com.ads.sdk;

/**
 * Plain holder of ten ints, all defaulting to 0; the setters do no validation.
 */
public class PermutedCounters {
    private int alpha;
    private int beta;
    private int gamma;
    private int delta;
    private int epsilon;
    private int zeta;
    private int eta;
    private int theta;
    private int iota;
    private int kappa;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getBeta() {
        return beta;
    }

    public void setBeta(int beta) {
        this.beta = beta;
    }

    public int getGamma() {
        return gamma;
    }

    public void setGamma(int gamma) {
        this.gamma = gamma;
    }

    /**
     * Accessors are not in field order; each getter and setter still pairs with its own field.
     */
    public int getEta() {
        return eta;
    }

    public void setEta(int eta) {
        this.eta = eta;
    }

    public int getTheta() {
        return theta;
    }

    public void setTheta(int theta) {
        this.theta = theta;
    }

    public int getIota() {
        return iota;
    }

    public void setIota(int iota) {
        this.iota = iota;
    }

    public int getKappa() {
        return kappa;
    }

    public void setKappa(int kappa) {
        this.kappa = kappa;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getEpsilon() {
        return epsilon;
    }

    public void setEpsilon(int epsilon) {
        this.epsilon = epsilon;
    }

    public int getZeta() {
        return zeta;
    }

    public void setZeta(int zeta) {
        this.zeta = zeta;
    }
}
