package com.selnelor.iparty.model.entities;

/**
 * 派对游戏的当前题目
 */
public class PartyTask {
    public int index;
    public int total;
    public String title;
    public String content;
}
