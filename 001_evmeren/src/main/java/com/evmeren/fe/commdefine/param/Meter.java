/*
 * Holds one meter's numeric id, a numeric factor and three text attributes as a serializable bean
 * with plain getters and setters and no validation.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

public class Meter implements Serializable{
    private long meterId;
    /**
     * factor reads 0.0 until it is set. transcMeterFactor is a separate String, and neither setter
     * updates the other field.
     */
    private double factor;
    private String ifReference;
    private String validationCode;
    private String transcMeterFactor;

	public long getMeterId() {
		return meterId;
	}

	public void setMeterId(long meterId) {
		this.meterId = meterId;
	}

	public double getFactor() {
		return factor;
	}

	public void setFactor(double factor) {
		this.factor = factor;
	}

	public String getIfReference() {
		return ifReference;
	}

	public void setIfReference(String ifReference) {
		this.ifReference = ifReference;
	}

	public String getValidationCode() {
		return validationCode;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}

	public String getTranscMeterFactor() {
		return transcMeterFactor;
	}

	public void setTranscMeterFactor(String transcMeterFactor) {
		this.transcMeterFactor = transcMeterFactor;
	}
}
