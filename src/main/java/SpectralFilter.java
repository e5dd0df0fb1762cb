/**
 * Filters one block of float samples per filter call, driven by the flags, gains and coefficient
 * arrays in the ToneCurve settings. A call first checks the block for a sharp jump between
 * neighbours, which swaps in a zero block, and for low total energy, which can end the call with
 * the block passed through. Otherwise the signal may be scaled by -1 and convolved, then split per
 * band into a summed real response and a harmonic signal rebuilt from amplitude and phase. The
 * parts are levelled, optionally convolved again, weighted by the gains and combined into output
 * and magnitude. The intermediate arrays are fields that each call overwrites.
 */
public class SpectralFilter {
    public SpectralFilter(ToneCurve settings) {
        this.settings = settings;
    }

    public void filter(int cookie, float[] samples) {
        this.sequence = cookie;
        this.samples = samples;
        skipFilter = false;
        // A null block throws here and leaves length at 0.
        try { length = samples.length; } catch (Exception e) { length = 0; }
        // A jump swaps in an all-zero block of the same length, so the energy check that follows
        // sees a total of 0.
        try { if (hasPeakJump()) this.samples = new float[length]; } catch (Exception e) { throw e; }
        try { skipFilter = settings.clampOutput && isLowEnergy(); } catch (Exception e) { throw e; }
        // output is then the same array as this.samples, either the caller's block or its zeroed
        // replacement, not a copy.
        try { if (skipFilter) { output = this.samples; return; } } catch (Exception e) { throw e; }
        // The clone keeps MathUtil.scale away from the caller's array.
        try { if (settings.smoothing) { this.samples = this.samples.clone(); MathUtil.scale(this.samples, -1.0); } } catch (Exception e) { throw e; }
        working = this.samples.clone();
        if (settings.phaseOutput != null) {
            float[] transformed = SignalMath.convolveWithDoubles(working, settings.sampleCount, settings.phaseOutput);
            working = new float[this.samples.length];
            // Reads a window of length values starting at index midIndex - 1 of the convolution
            // result; with midIndex 3, u = 0 reads index 2.
            for (int u = 0; u < length; u++) working[u] = transformed[settings.midIndex + u - 1];
        }
        try { if (!settings.computeBands) { output = working; return; } } catch (Exception e) { throw e; }
        output = new float[length];
        partA = new float[length];
        partB = new float[length];
        int transition = 0;
        float[] real = null, imag = null; float amp = 0, phase = 0, multA = 0, multB = 0, norm = 1;
        float[] transformed = null;
        for (int band = 0; band < settings.bands.length; band++) {
            // This offset centres each band's convolution result; a band of length 7 gives 4, so u
            // reads index u + 3.
            transition = settings.bands[band].length / 2 + 1;
            real = SignalMath.convolveWithDoubles(working, settings.bands[band].length, settings.bands[band].real);
            imag = SignalMath.convolveWithDoubles(working, settings.bands[band].length, settings.bands[band].imag);
            for (int u = 0; u < length; u++) partA[u] = partA[u] + real[u + transition - 1];
            transformed = new float[length];
            // Harmonics synthesized from the band's amplitude and phase, chosen by bandMode
            for (int u = 0; u < length; u++) {
                amp = (float)Math.sqrt(Math.pow(real[u + transition - 1], 2.0) + Math.pow(imag[u + transition - 1], 2.0));
                phase = (float)Math.atan2(imag[u + transition - 1], real[u + transition - 1]);
                // A bandMode outside 1 to 8 leaves transformed at zero, and norm stays 1
                // throughout.
                if (settings.bandMode == 1) {
                    transformed[u] = (float)(amp * norm * (3.0 * Math.cos(3.0 * phase)));
                } else if (settings.bandMode == 2) {
                    transformed[u] = (float)(amp * norm * (2.0 * Math.cos(2.0 * phase) + 3.0 * Math.cos(3.0 * phase)));
                } else if (settings.bandMode == 3) {
                    transformed[u] = (float)(amp * norm * (3.0 * Math.cos(3.0 * phase) + 5.0 * Math.cos(5.0 * phase)));
                } else if (settings.bandMode == 4) {
                    transformed[u] = (float)(amp * norm * (3.0 * Math.cos(3.0 * phase) + 5.0 * Math.cos(5.0 * phase) + 7.0 * Math.cos(7.0 * phase)));
                } else if (settings.bandMode == 5) {
                    transformed[u] = (float)(amp * norm * (2.0 * Math.cos(2.0 * phase) + 3.0 * Math.cos(3.0 * phase) + 4.0 * Math.cos(4.0 * phase) + 5.0 * Math.cos(5.0 * phase)));
                } else if (settings.bandMode == 6) {
                    transformed[u] = (float)(amp * norm * (2.0 * Math.cos(2.0 * phase) + 3.0 * Math.cos(3.0 * phase) + 4.0 * Math.cos(4.0 * phase) + 5.0 * Math.cos(5.0 * phase) + 6.0 * Math.cos(6.0 * phase) + 7.0 * Math.cos(7.0 * phase)));
                } else if (settings.bandMode == 7) {
                    // phaseInv is phase shifted by pi, which keeps cos(2 phase) and flips the sign
                    // of cos(3 phase), so the half difference reduces to 3 amp cos(3 phase), the
                    // same value as mode 1 up to rounding.
                    float phaseInv = (float)Math.atan2(-imag[u + transition - 1], -real[u + transition - 1]);
                    transformed[u] = (float)(0.5 * (amp * norm * (2.0 * Math.cos(2.0f * phase) + 3.0 * Math.cos(3.0 * phase)) - amp * norm * (2.0 * Math.cos(2.0f * phaseInv) + 3.0 * Math.cos(3.0 * phaseInv))));
                } else if (settings.bandMode == 8) {
                    transformed[u] = (float)(amp * norm * (2.0 * Math.cos(2.0 * phase)));
                }
            }
            for (int u = 0; u < length; u++) partB[u] = partB[u] + transformed[u];
        }
        if (settings.normalize) {
            // Rescale the band parts so their level matches the working signal
            float scale = 1.0f;
            float workingLevel = MathUtil.level(working);
            float bandLevel = MathUtil.level(partA);
            // Below minValue the scale stays 1; a working level of 2 against a band level of 4
            // gives a scale of 0.5.
            if (bandLevel > settings.minValue) scale = workingLevel / bandLevel;
            for (int u = 0; u < length; u++) {
                partA[u] = scale * partA[u];
                partB[u] = scale * partB[u];
            }
        }
        if (settings.useSecondary) {
            float[] multTime = SignalMath.convolveWithDoubles(working, settings.sampleCount, settings.secondaryOutput);
            working = new float[length];
            for (int u = 0; u < length; u++) working[u] = multTime[settings.midIndex + u - 1];
        }
        if (settings.useTertiary) {
            float[] multTime = SignalMath.convolveWithDoubles(partB, settings.sampleCount, settings.tertiaryOutput);
            for (int u = 0; u < length; u++) partB[u] = multTime[settings.midIndex + u - 1];
        }
        // partA feeds only magnitude, so this convolution changes magnitude and not output.
        if (settings.useSecondary && (settings.count == 1 || settings.count == 3)) {
            float[] multTime = SignalMath.convolveWithDoubles(partA, settings.sampleCount, settings.secondaryOutput);
            for (int u = 0; u < length; u++) partA[u] = multTime[settings.midIndex + u - 1];
        }
        magnitude = new float[length];
        for (int u = 0; u < length; u++) {
            working[u] = (float)settings.gainB * working[u];
            partA[u] = (float)settings.gainB * partA[u];
            partB[u] = (float)settings.gainA * partB[u];
            // With norm fixed at 1 these divisions leave the sums unchanged; output takes working
            // plus partB, while partA enters only magnitude.
            magnitude[u] = (partA[u] + partB[u]) / norm;
            output[u] = (working[u] + partB[u]) / norm;
        }
        if (settings.correctPhase && settings.phaseOutputAlt != null) {
            float[] transform = SignalMath.convolveWithDoubles(output, settings.sampleCount, settings.phaseOutputAlt);
            output = new float[this.samples.length];
            for (int u = 0; u < length; u++) output[u] = transform[settings.midIndex + u - 1];
        }
        try { if (settings.reverseOrder) MathUtil.scale(output, -1.0); } catch (Exception e) { throw e; }
        // This uses the samples parameter, the caller's unmodified block, not this.samples, which
        // may have been zeroed or scaled.
        if (settings.includeEdges) for (int u = 0; u < output.length; u++) output[u] = samples[u] - output[u];
    }

    private boolean isLowEnergy() {
        double runningTotal = 0;
        int u = 0;
        while (runningTotal < settings.tolerance && u < samples.length) {
            runningTotal += Math.abs(samples[u]);
            u++;
        }
        // True when the loop runs out of samples, including when the final sample is what reaches
        // tolerance; with tolerance 1, {0.2, 0.3} totals 0.5 and returns true.
        return u >= samples.length;
    }

    private boolean hasPeakJump() {
        double lastDifference = -Double.MAX_VALUE;
        int u = 1;
        while (lastDifference < settings.largeValue && u < samples.length) {
            lastDifference = Math.abs(Math.abs(samples[u]) - Math.abs(samples[u - 1]));
            u++;
        }
        // With largeValue 3 and {0, 5, 5}, the first pair differs by 5, the loop stops with u at
        // 2, and 2 < 3 gives true.
        return u < samples.length;
    }

    ToneCurve settings;
    /**
     * The block being filtered; after a call it may be the caller's array, a zeroed replacement or
     * a scaled copy.
     */
    float[] samples = null;
    /**
     * Cookie from the latest filter call.
     */
    int sequence = 0;
    int length = 0;
    boolean skipFilter = false;
    public float[] output;
    /**
     * Sum of each band's real convolution response.
     */
    float[] partA;
    /**
     * Sum of the harmonic signals rebuilt for each band.
     */
    float[] partB;
    /**
     * partA plus partB after the gains, filled only when bands are computed.
     */
    float[] magnitude;
    float[] working;
}
