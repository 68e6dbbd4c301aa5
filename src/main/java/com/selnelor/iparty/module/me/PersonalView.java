package com.selnelor.iparty.module.me;

/**
 * The Me tab's view: the profile callbacks of UserProfileView (its count slot reports album load
 * errors here).
 */
public interface PersonalView extends UserProfileView {
}
