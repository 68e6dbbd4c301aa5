/*
 * Binds the views of PartyFragment's inflated layout to its fields and wires its click handlers;
 * ButterKnife.bind calls bind with that root view as source. Each id is found with
 * findRequiredView and then cast to the field's type. Four of the views also get a
 * DebouncingOnClickListener that forwards to a fragment method. unbind clears the same thirteen
 * fields, so bind must run again before the fields are used after an unbind.
 */
package com.selnelor.iparty.module.party;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class PartyFragment$$ViewBinder<T extends com.selnelor.iparty.module.party.PartyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is what ButterKnife puts into the error it raises when the id is not found
    // under source, so a layout missing any of these ids fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rv_subjects, "field 'rvSubjects'");
    target.rvSubjects = finder.castView(view, R.id.rv_subjects, "field 'rvSubjects'");
    view = finder.findRequiredView(source, R.id.tv_session, "field 'tvSession'");
    target.tvSession = finder.castView(view, R.id.tv_session, "field 'tvSession'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.textview_subject, "field 'textview_subject'");
    target.textview_subject = finder.castView(view, R.id.textview_subject, "field 'textview_subject'");
    // tv_place and tv_restaurant both route clicks to clickPartyLocation, each through its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'clickPartyLocation'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    // The debouncing listener ignores clicks that arrive before it has been re-enabled after the
    // previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPartyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.partyImage, "field 'partyImage'");
    target.partyImage = finder.castView(view, R.id.partyImage, "field 'partyImage'");
    view = finder.findRequiredView(source, R.id.member_layout, "field 'memberLayout'");
    target.memberLayout = finder.castView(view, R.id.member_layout, "field 'memberLayout'");
    // btn_join gets no click listener here; its clicks go through the throttled stream set up in
    // the fragment's bindJoinButton.
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btn_join'");
    target.btn_join = finder.castView(view, R.id.btn_join, "field 'btn_join'");
    view = finder.findRequiredView(source, R.id.btn_exit_party, "field 'btnExitParty' and method 'exitParty'");
    target.btnExitParty = finder.castView(view, R.id.btn_exit_party, "field 'btnExitParty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitParty();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_restaurant, "field 'tv_restaurant' and method 'clickPartyLocation'");
    target.tv_restaurant = finder.castView(view, R.id.tv_restaurant, "field 'tv_restaurant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPartyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_subject_desc, "field 'tvSubjectDesc' and method 'onSubjectDescClick'");
    target.tvSubjectDesc = finder.castView(view, R.id.tv_subject_desc, "field 'tvSubjectDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubjectDescClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views and still
    // call into the target.
    target.banner = null;
    target.rvSubjects = null;
    target.tvSession = null;
    target.tvTime = null;
    target.textview_subject = null;
    target.tvPlace = null;
    target.partyImage = null;
    target.memberLayout = null;
    target.btn_join = null;
    target.btnExitParty = null;
    target.tv_restaurant = null;
    target.swipeRefreshView = null;
    target.tvSubjectDesc = null;
  }
}
