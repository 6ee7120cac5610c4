package com.miletix.filesgo.ui.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ads.sdk.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A NestedScrollView that, as nested-scroll parent, scrolls itself first until its top area is
 * hidden, then lets the inner scrolling child take over; dragging down pulls the top area back
 * once the child is at its top.
 */
public final class CommonResultFeedContainer extends NestedScrollView {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private static final boolean DEBUG = false;
   private NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper((ViewGroup)this);
   /**
    * Pixels of content above the visible feed area; zero until the first global layout has run.
    */
   private int topAreaHeight;

   public CommonResultFeedContainer(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Static accessors used by the layout listener; they read and write the field directly with no
    * validation.
    */
   public static final int getTopAreaHeight(CommonResultFeedContainer container) {
      return container.topAreaHeight;
   }

   public static final void setTopAreaHeight(CommonResultFeedContainer container, int height) {
      container.topAreaHeight = height;
   }

   public static final boolean isDebug() {
      return DEBUG;
   }

   public CommonResultFeedContainer(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   // Default-argument bridge: bit 2 drops the attributes, bit 4 resets the style attribute.
   public CommonResultFeedContainer(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 set means attrs is ignored and null is passed; bit 4 set means defStyleAttr becomes
      // 0. The two-argument constructor passes 4, so it keeps attrs and uses style 0.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public void onFinishInflate() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45265, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      super.onFinishInflate();
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      // Visible height is screen height minus status bar minus a 48dp bar. Example: 2000px screen,
      // 60px status bar, 48dp at density 3 is 144px, giving 1796px.
      final int visibleHeight = DisplayUtils.getScreenHeight(context) - DimensionUtils.getStatusBarHeight(this.getContext()) - DimensionUtils.dp2px(this.getContext(), 48.0F);
      // Height is only known after layout, so it is measured once in a listener rather than here.
      this.getViewTreeObserver().addOnGlobalLayoutListener((OnGlobalLayoutListener)(new OnGlobalLayoutListener() {

         public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45274, new Class[0], Void.TYPE).isSupported) {
               return;
            }

            CommonResultFeedContainer container = CommonResultFeedContainer.this;
            // Top area is whatever part of this view's height exceeds the visible height; if the
            // view is shorter it goes negative and the scroll condition below never holds for
            // upward drags.
            container.setTopAreaHeight(container, CommonResultFeedContainer.this.getHeight() - visibleHeight);
            // Removed after the first pass so later layouts do not recompute the value.
            CommonResultFeedContainer.this.getViewTreeObserver().removeOnGlobalLayoutListener((OnGlobalLayoutListener)this);
            if (CommonResultFeedContainer.Companion.isDebug()) {
               Log.i("CommonResultFeedContainer", "onGlobalLayout: mTopAreaHeight = " + CommonResultFeedContainer.this.getTopAreaHeight(CommonResultFeedContainer.this));
            }
         }
      }));
   }

   public boolean onStartNestedScroll(View child, View target, int axes, int type) {
      Object[] args = new Object[]{child, target, new Integer(axes), new Integer(type)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean accepted = false;
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 45266, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
      if (result.isSupported) {
         return ((Boolean)result.result).booleanValue();
      } else {
         Intrinsics.checkNotNullParameter(child, "child");
         Intrinsics.checkNotNullParameter(target, "target");
         if (DEBUG) {
            Log.i("CommonResultFeedContainer", "onStartNestedScroll: ");
         }

         // Bit 2 is the vertical axis flag; only vertical nested scrolls are accepted, horizontal
         // ones return false.
         if ((axes & 2) != 0) {
            accepted = true;
         }

         return accepted;
      }
   }

   public void onNestedScrollAccepted(View child, View target, int axes, int type) {
      if (!PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 45267, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
         Intrinsics.checkNotNullParameter(child, "child");
         Intrinsics.checkNotNullParameter(target, "target");
         super.onNestedScrollAccepted(child, target, axes, type);
         // The helper is kept in step with the superclass so the accepted axes and stop state stay
         // consistent.
         NestedScrollingParentHelper helper = this.parentHelper;
         if (helper != null) {
            helper.onNestedScrollAccepted(child, target, axes, type);
         }

      }
   }

   public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
      if (!PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 45268, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
         Intrinsics.checkNotNullParameter(target, "target");
         Intrinsics.checkNotNullParameter(consumed, "consumed");
         super.onNestedPreScroll(target, dx, dy, consumed, type);
         // Superclass runs first; the full dy is then claimed here, which overwrites whatever the
         // superclass recorded in consumed[1].
         boolean consume = false;
         boolean shouldScroll = false;
         // Take the scroll while the top area is not fully hidden, or when pulling down with the target at its top.
         if (dy > 0 && this.getScrollY() < this.topAreaHeight) {
            shouldScroll = true;
         } else {
            if (dy < 0) {
               boolean targetAtTop;
               if (target.getScrollY() <= 0) {
                  targetAtTop = true;
               } else {
                  targetAtTop = false;
               }

               shouldScroll = targetAtTop;
            }
         }

         if (shouldScroll != false) {
            consume = true;
         }

         if (consume) {
            // The whole dy is reported as consumed so the child does not also move for this step.
            consumed[1] = dy;
            // scrollBy clamps to the scroll range, so the container may move less than dy even
            // though all of it was claimed.
            this.scrollBy(0, dy);
            if (DEBUG) {
               Log.i("CommonResultFeedContainer", "onNestedPreScroll: ");
            }
         }

      }
   }

   public void onStopNestedScroll(View target, int type) {
      if (!PatchProxy.proxy(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 45269, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
         Intrinsics.checkNotNullParameter(target, "target");
         super.onStopNestedScroll(target, type);
         NestedScrollingParentHelper helper = this.parentHelper;
         if (helper != null) {
            helper.onStopNestedScroll(target, type);
         }

         if (DEBUG) {
            Log.i("CommonResultFeedContainer", "onStopNestedScroll: ");
         }

      }
   }

   public boolean onTouchEvent(MotionEvent event) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 45270, new Class[]{MotionEvent.class}, Boolean.TYPE);
      if (result.isSupported) {
         return ((Boolean)result.result).booleanValue();
      } else {
         if (DEBUG) {
            Log.i("CommonResultFeedContainer", "onTouchEvent: ");
         }

         return super.onTouchEvent(event);
      }
   }

   /**
    * Holds the debug flag accessor for code written against a companion object.
    */
   public static final class Companion {
      public static ChangeQuickRedirect changeQuickRedirect;

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final boolean isDebug() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45264, new Class[0], Boolean.TYPE);
         return result.isSupported ? (Boolean)result.result : CommonResultFeedContainer.isDebug();
      }
   }
}
