/*
 * Ties the layout_custom_popup_menu layout to typed fields for the menu's text rows, the theme row
 * and the theme switch. inflate creates the views and passes the root to bind. bind finds eight
 * required children by ID, in a fixed order, and casts the root to MaterialCardView. Any missing
 * child ends the lookup and produces a NullPointerException with that child's resource name, so
 * every public field of a returned binding is non-null.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dravanex.application.R;

public final class LayoutCustomPopupMenuBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView menuAccountName;

  public final TextView menuExit;

  public final TextView menuImportContacts;

  public final TextView menuOnlineOfflineMode;

  public final TextView menuReminderTime;

  public final TextView menuSubscribe;

  public final LinearLayout menuThemeRow;

  public final SwitchMaterial menuThemeSwitch;

  private LayoutCustomPopupMenuBinding(MaterialCardView rootView,
      TextView menuAccountName, TextView menuExit,
      TextView menuImportContacts, TextView menuOnlineOfflineMode,
      TextView menuReminderTime, TextView menuSubscribe,
      LinearLayout menuThemeRow, SwitchMaterial menuThemeSwitch) {
    this.rootView = rootView;
    this.menuAccountName = menuAccountName;
    this.menuExit = menuExit;
    this.menuImportContacts = menuImportContacts;
    this.menuOnlineOfflineMode = menuOnlineOfflineMode;
    this.menuReminderTime = menuReminderTime;
    this.menuSubscribe = menuSubscribe;
    this.menuThemeRow = menuThemeRow;
    this.menuThemeSwitch = menuThemeSwitch;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutCustomPopupMenuBinding inflate(LayoutInflater inflater) {
    // Works without a parent container, and false is required because the parent passed on is
    // null.
    return inflate(inflater, null, false);
  }

  public static LayoutCustomPopupMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, because attaching would return the parent instead
    // of the card root. Adding it manually keeps bind working on the card, and a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.layout_custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCustomPopupMenuBinding bind(View rootView) {
    // Updated before each lookup, so it always names the view whose lookup ran last, which is the
    // one reported if the block is left early.
    int id;
    // Lookups run in the order written, and only the first missing view is reported. For example,
    // if both menu_exit and menu_theme_switch are absent, the message names menu_exit, because the
    // break happens there before the switch is checked.
    missingId: {
      id = R.id.menu_account_name;
      TextView menuAccountName = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountName == null) {
        break missingId;
      }

      id = R.id.menu_exit;
      TextView menuExit = ViewBindings.findChildViewById(rootView, id);
      if (menuExit == null) {
        break missingId;
      }

      id = R.id.menu_import_contacts;
      TextView menuImportContacts = ViewBindings.findChildViewById(rootView, id);
      if (menuImportContacts == null) {
        break missingId;
      }

      id = R.id.menu_online_offline_mode;
      TextView menuOnlineOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (menuOnlineOfflineMode == null) {
        break missingId;
      }

      id = R.id.menu_reminder_time;
      TextView menuReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (menuReminderTime == null) {
        break missingId;
      }

      id = R.id.menu_subscribe;
      TextView menuSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (menuSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_theme_row;
      LinearLayout menuThemeRow = ViewBindings.findChildViewById(rootView, id);
      if (menuThemeRow == null) {
        break missingId;
      }

      id = R.id.menu_theme_switch;
      SwitchMaterial menuThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuThemeSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // MaterialCardView, or it throws ClassCastException.
      return new LayoutCustomPopupMenuBinding((MaterialCardView) rootView, menuAccountName, menuExit,
          menuImportContacts, menuOnlineOfflineMode, menuReminderTime, menuSubscribe, menuThemeRow,
          menuThemeSwitch);
    }
    // Resolves the failed ID into its full resource name for the exception text. The name comes
    // from the resources of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
