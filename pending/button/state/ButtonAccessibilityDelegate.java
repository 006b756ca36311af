/*
 * Accessibility callback shared by three kinds of host view, chosen by the kind value given at
 * construction: 0 for a MaterialButtonToggleGroup, 1 for a CheckableImageButton, and any other
 * value for a NavigationMenuItemView. Each node-info call first lets the inherited
 * originalDelegate fill the node. It then adds the checked or checkable state read from the host
 * and, for a toggle group, a collection-item position. The host is cast to the type its kind
 * expects on every call, so kind and host must match.
 */
package button.state;

import accessibility.NodeInfoWrapper;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import ui.animation.DetailPagerCallback;

public final class ButtonAccessibilityDelegate extends DetailPagerCallback {
    public final int kind;
    /**
     * The view whose state is reported; for kind 0 it is the group that holds the button being
     * described, not that button itself.
     */
    public final View host;

    public ButtonAccessibilityDelegate(View view, int kind) {
        this.kind = kind;
        this.host = view;
    }

    @Override // ui.animation.DetailPagerCallback
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Only kind 1 adds to the event: the checked flag comes from the host image
                // button.
                accessibilityEvent.setChecked(((CheckableImageButton) this.host).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // ui.animation.DetailPagerCallback
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        View.AccessibilityDelegate delegate = this.originalDelegate;
        switch (this.kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.host;
                int groupFlag = MaterialButtonToggleGroup.B;
                materialButtonToggleGroup.getClass();
                int visibleIndex;
                // Position among the visible buttons that come before this one.
                if (view instanceof MaterialButton) {
                    visibleIndex = 0;
                    // Walks the group's children in order, counting earlier MaterialButton
                    // children for which the group's d(index) check passes; the count reached when
                    // the described view is found becomes its column. Example: for children A, B,
                    // C where B fails d and C is described, A is counted (1), B is skipped, and C
                    // is found with column 1.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            // obtain takes row, row span, column, column span, heading and
                            // selected: each button sits in row 0 with spans of 1, and its checked
                            // state is reported as selected.
                            accessibilityNodeInfo.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, visibleIndex, 1, false, ((MaterialButton) view).isChecked()));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.d(childIndex)) {
                            visibleIndex++;
                        }
                    }
                }
                // Reached when the view is not a MaterialButton or is not a child of the group;
                // the column is then -1.
                visibleIndex = -1;
                accessibilityNodeInfo.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, visibleIndex, 1, false, ((MaterialButton) view).isChecked()));
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.host;
                // Checkable and checked are both read from the host at the time the node is built.
                accessibilityNodeInfo.setCheckable(checkableImageButton.v);
                accessibilityNodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            default:
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Other kinds only mark the node checkable, taken from the menu item view's O
                // field; no checked state is set.
                accessibilityNodeInfo.setCheckable(((NavigationMenuItemView) this.host).O);
                return;
        }
    }
}
