/*
 * Looks up each required view of PartyInteractActivity by id, casts it into the matching field,
 * and wires the sign-in and next-task buttons to the activity's click methods. unbind clears the
 * same eight fields again.
 */
package com.selnelor.iparty.module.game;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

/**
 * Binds the sign-in rows, the game views and the two buttons of PartyInteractActivity.
 */
public class PartyInteractActivity$$ViewBinder<T extends PartyInteractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws with its quoted description when the id is missing from the
   * inflated layout, so every id here must exist in the activity's layout; castView then casts to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sml_mens, "field 'smlMens'");
    target.smlMens = finder.castView(view, R.id.sml_mens, "field 'smlMens'");
    view = finder.findRequiredView(source, R.id.sml_womens, "field 'smlWomens'");
    target.smlWomens = finder.castView(view, R.id.sml_womens, "field 'smlWomens'");
    view = finder.findRequiredView(source, R.id.tv_game, "field 'tvGame'");
    target.tvGame = finder.castView(view, R.id.tv_game, "field 'tvGame'");
    view = finder.findRequiredView(source, R.id.tv_task_index, "field 'tvTaskIndex'");
    target.tvTaskIndex = finder.castView(view, R.id.tv_task_index, "field 'tvTaskIndex'");
    view = finder.findRequiredView(source, R.id.tv_task_title, "field 'tvTaskTitle'");
    target.tvTaskTitle = finder.castView(view, R.id.tv_task_title, "field 'tvTaskTitle'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tvTaskContent'");
    target.tvTaskContent = finder.castView(view, R.id.tv_task_content, "field 'tvTaskContent'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'clickSignIn'");
    target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier debounced click,
    // so a quick double tap sends one sign-in request, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSignIn();
      }
    });
    // The local view is reused, so the listener below goes on the next-task button just cast into
    // btnNextTask.
    view = finder.findRequiredView(source, R.id.btn_next_task, "field 'btnNextTask' and method 'clickNextTask'");
    target.btnNextTask = finder.castView(view, R.id.btn_next_task, "field 'btnNextTask'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNextTask();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.smlMens = null;
    target.smlWomens = null;
    target.tvGame = null;
    target.tvTaskIndex = null;
    target.tvTaskTitle = null;
    target.tvTaskContent = null;
    target.btnSignIn = null;
    target.btnNextTask = null;
  }
}
