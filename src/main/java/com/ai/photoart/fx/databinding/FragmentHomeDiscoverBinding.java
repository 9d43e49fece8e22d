/*
 * Turns the home discover layout into an object with typed references to a settings button, two
 * RecyclerViews and a top bar. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up the four views by id in order and throws NullPointerException naming the
 * first one not found; otherwise it calls the private constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentHomeDiscoverBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RecyclerView rvDiscover;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final FrameLayout topBar;

  private FragmentHomeDiscoverBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSetting, @NonNull RecyclerView rvDiscover, @NonNull RecyclerView rvTools, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.rvDiscover = rvDiscover;
    this.rvTools = rvTools;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so that bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, and id still holds its resource id for the error
    // below; for example, if rv_tools is absent, btn_setting and rv_discover are found, then the
    // break skips top_bar and the constructor.
    missingId: {
      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.rv_discover;
      RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscover == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentHomeDiscoverBinding((LinearLayout) rootView, btnSetting, rvDiscover, rvTools, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the missing view's full resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
