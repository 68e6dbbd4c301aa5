package com.selnelor.iparty.model.entities;

/**
 * 派对游戏
 */
public class GameInfo {
    public String name;
}
