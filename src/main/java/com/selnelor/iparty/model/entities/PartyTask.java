/*
 * Public fields with no logic; Serializable so a task can travel in an Intent or Bundle.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

/**
 * One task of the party game, as the task calls and the nextTask command carry it.
 */
public class PartyTask implements Serializable {

    public int taskid;
    public int index;
    public int total;
    public String title;
    public String content;
}
