/*
 * Holds two lists of rule text lines, sendRule and cashRule; each stays null until set, so callers
 * must check before iterating.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class IntegralRuleBean {
    private List<String> sendRule;
    private List<String> cashRule;

    public IntegralRuleBean() {
    }

    public List<String> getSendRule() {
        return sendRule;
    }

    public void setSendRule(List<String> sendRule) {
        this.sendRule = sendRule;
    }

    public List<String> getCashRule() {
        return cashRule;
    }

    public void setCashRule(List<String> cashRule) {
        this.cashRule = cashRule;
    }
}
