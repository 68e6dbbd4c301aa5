/*
 * Public fields with no accessors or logic; users set and read them directly.
 */
package com.selnelor.iparty.model.entities;

/**
 * The party game of a sign-in list: its name, number of tasks and the current task's index.
 */
public class GameInfo {

    public String name;
    public int total;
    public int index;
}
