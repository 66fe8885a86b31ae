/*
 * Declares how MyFragment gets its dependencies, and a builder that takes the app component and a
 * VipFragmentView before build().
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.vippay.VipFragmentView;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;

public interface MyFragmentComponent {
  void inject(MyFragment fragment);

  interface Builder {

    Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    Builder view(VipFragmentView view);

    MyFragmentComponent build();
  }
}
