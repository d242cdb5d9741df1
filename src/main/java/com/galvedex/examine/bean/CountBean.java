/*
 * Carries the pass and booking counters that the count, historyCount and useCount requests decode
 * into, one field per counter with a getter and setter each. Every counter is a String as it came
 * from the response, so any code that adds or compares them must parse it first and check for
 * null. Fields without a suffix give the overall totals. The fields ending in SF and MF repeat the
 * same measures for the two kinds of pass described in the field notes, so a screen showing one
 * kind reads only that suffix.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class CountBean implements Serializable {
    private String numberOfPasses;//累计使用通行证数量
    private String passNoNumber;//累计未使用通行证数量
    /**
     * notUsed counts passes still waiting to be used, which differs from notUsedNumber below, a
     * count of voided passes.
     */
    private String notUsed;//待使用
    private String passesNum;//已预约人员
    private String requiredNum;//后续待预约人员
    /**
     * Overall voided count; notUsedNumberMF and notUsedNumberSF further down carry the same
     * measure split by pass kind, even though their notes read the same.
     */
    private String notUsedNumber;//通行证作废数量
    private String numberOfPassesSF;//累计使用申报通行证数量
    private String passNoNumberSF;//累计未使用申报通行证数量
    private String numberOfPassesMF;//累计使用全网通共用通行证数量
    private String passNoNumberMF;//累计未使用全网通共用通行证数量
    private String notUsedNumberMF;//通行证作废数量
    private String notUsedNumberSF;//通行证作废数量
    /**
     * These four repeat the booked and still-to-book measures of passesNum and requiredNum, split
     * into the MF and SF kinds.
     */
    private String passesNumMF;//已预约人员
    private String requiredNumMF;//后续待预约人员
    private String passesNumSF;//已预约人员
    private String requiredNumSF;//后续待预约人员

    public String getRequiredNumMF() {
        return requiredNumMF;
    }

    public void setRequiredNumMF(String requiredNumMF) {
        this.requiredNumMF = requiredNumMF;
    }

    public String getRequiredNumSF() {
        return requiredNumSF;
    }

    public void setRequiredNumSF(String requiredNumSF) {
        this.requiredNumSF = requiredNumSF;
    }

    public String getPassesNumMF() {
        return passesNumMF;
    }

    public void setPassesNumMF(String passesNumMF) {
        this.passesNumMF = passesNumMF;
    }

    public String getPassesNumSF() {
        return passesNumSF;
    }

    public void setPassesNumSF(String passesNumSF) {
        this.passesNumSF = passesNumSF;
    }

    public String getNotUsedNumber() {
        return notUsedNumber;
    }

    public void setNotUsedNumber(String notUsedNumber) {
        this.notUsedNumber = notUsedNumber;
    }

    public String getPassNoNumberSF() {
        return passNoNumberSF;
    }

    public void setPassNoNumberSF(String passNoNumberSF) {
        this.passNoNumberSF = passNoNumberSF;
    }

    public String getPassNoNumberMF() {
        return passNoNumberMF;
    }

    public void setPassNoNumberMF(String passNoNumberMF) {
        this.passNoNumberMF = passNoNumberMF;
    }

    public String getNotUsedNumberMF() {
        return notUsedNumberMF;
    }

    public void setNotUsedNumberMF(String notUsedNumberMF) {
        this.notUsedNumberMF = notUsedNumberMF;
    }

    public String getNotUsedNumberSF() {
        return notUsedNumberSF;
    }

    public void setNotUsedNumberSF(String notUsedNumberSF) {
        this.notUsedNumberSF = notUsedNumberSF;
    }

    public String getNumberOfPassesMF() {
        return numberOfPassesMF;
    }

    public void setNumberOfPassesMF(String numberOfPassesMF) {
        this.numberOfPassesMF = numberOfPassesMF;
    }

    public String getNumberOfPassesSF() {
        return numberOfPassesSF;
    }

    public void setNumberOfPassesSF(String numberOfPassesSF) {
        this.numberOfPassesSF = numberOfPassesSF;
    }

    public String getPassNoNumber() {
        return passNoNumber;
    }

    public void setPassNoNumber(String passNoNumber) {
        this.passNoNumber = passNoNumber;
    }

    public String getNumberOfPasses() {
        return numberOfPasses;
    }

    public void setNumberOfPasses(String numberOfPasses) {
        this.numberOfPasses = numberOfPasses;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getRequiredNum() {
        return requiredNum;
    }

    public void setRequiredNum(String requiredNum) {
        this.requiredNum = requiredNum;
    }

    public String getPassesNum() {
        return passesNum;
    }

    public void setPassesNum(String passesNum) {
        this.passesNum = passesNum;
    }
}
