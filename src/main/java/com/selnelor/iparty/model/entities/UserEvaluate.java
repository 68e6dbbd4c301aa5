/*
 * Public fields with no logic, set directly before the object is serialized and sent.
 */
package com.selnelor.iparty.model.entities;

import java.util.List;

/**
 * 对一位派对成员的评价，字段名即提交的 JSON 键
 */
public class UserEvaluate {
    public String userid;
    public int score1;
    public int score2;
    public int love;
    public List<String> label;
}
