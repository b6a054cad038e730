/*
 * Empty subclass; its own class keys setItemCount separately from its parent.
 */
package com.ralbevan.patient.user.ui.fragment;

public class FavourOutOfDateFragment extends FavourUsefulFragment {
}
