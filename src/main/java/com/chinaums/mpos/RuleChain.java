/*
 * Runs validation rules against one value in the order they were added and collects their error
 * messages. addRule stores each rule with a force flag in two parallel lists and builds the
 * description. validate walks the rules and refills the errors buffer, which getErrors then
 * returns.
 */
package com.chinaums.mpos;

import java.util.ArrayList;

public class RuleChain<T> {

    // 校验规则
    private ArrayList<ValidationRule<T>> rules;
    // 校验规则强制标识，为真时即使之前的规则校验失败，也会执行该规则
    private ArrayList<Boolean> ruleFlags;
    // 校验失败的错误信息，支持多个错误信息
    private StringBuffer errors;
    // 错误信息分隔标识符
    private String seperator = ",";
    // 校验规则描述
    private String description;
    // 校验规则名称
    private String name;

    public RuleChain() {
        rules = new ArrayList<ValidationRule<T>>();
        ruleFlags = new ArrayList<Boolean>();
        errors = new StringBuffer();
        description = "";
        name = "";
    }

    public RuleChain(String name) {
        this();
        this.name = name;
        // The no-arg constructor leaves name and description empty; this one prefixes the
        // description with "[name]:".
        description += "[" + name + "]" + ":";
    }

    public RuleChain<T> addRule(ValidationRule<T> rule) {
        return addRule(rule, false);
    }

    /**
     * 设置校验规则，及是否强制校验
     *
     * @param rule       校验规则
     * @param forceCheck true：即使之前的规则校验失败，也执行该规则；false：之前的规则校验失败时，不再执行该规则及后续规则
     * @return 规则集合
     */
    public RuleChain<T> addRule(ValidationRule<T> rule, boolean forceCheck) {
        if (rule == null) {
            throw new NullPointerException("校验规则为null");
        } else {
            rules.add(rule);
            ruleFlags.add(forceCheck);
            String tmp = rule.getDescription();
            if (tmp != null && tmp.length() > 0) {
                // The separator is added based on the number of rules, not descriptions, so an
                // empty first description still leaves a leading comma.
                if (rules.size() > 1) {
                    description += seperator;
                }
                description += tmp;
            }
            return this;
        }
    }

    /**
     * 校验
     *
     * @param obj 待校验对象
     * @return 校验结果
     */
    public boolean validate(T obj) {
        // validate clears and re-prefixes the errors on each call, so getErrors reflects only the
        // latest run.
        errors.setLength(0);
        errors.append("[" + name + "]" + ":");
        boolean flag = true;
        int rulesSize = rules.size();
        int errorCount = 0;
        for (int i = 0; i < rulesSize; i++) {    // 若当前校验规则为强制校验规则，或之前的规则均校验通过，则继续校验后续规则项
            // A rule runs if it is forced or nothing has failed yet. The first unforced rule after
            // a failure ends the loop. Example: A fails, forced B runs, unforced C breaks, and
            // forced D never runs.
            if (ruleFlags.get(i) || flag) {
                if (!rules.get(i).validate(obj)) {
                    String tmp = rules.get(i).getErrorMessage();
                    if (tmp.length() != 0) {
                        if (errorCount > 0) {
                            errors.append(seperator);
                        }
                        errors.append(tmp);
                        ++errorCount;
                    }
                    flag = false;
                }
            } else {
                break;
            }
        }
        return flag;
    }

    // 返回校验失败时的错误信息
    public String getErrors() {
        return errors.toString();
    }

}
