/*
 * Single-argument function whose opcode, fixed at construction, chooses one of many small
 * operations on the argument. The shared instances ACTION_0 to ACTION_29 cover opcodes 0 to 29,
 * each built with 1 passed to the superclass. Opcodes 0 to 11 act on coordinators, observer
 * scopes, layout nodes and popups and return Unit. Opcode 12 formats a string, 13 to 17 return
 * fixed values, and 18 to 29 read one value from a PositionedItem, ConsentItem, TCFPurpose or
 * TCFVendor. Each branch casts the argument, so a wrong argument type throws ClassCastException.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidComposeView;

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NodeActionLambda extends LambdaBase implements Function1 {
    public static final NodeActionLambda ACTION_0 = new NodeActionLambda(1, 0);
    public static final NodeActionLambda ACTION_1 = new NodeActionLambda(1, 1);
    public static final NodeActionLambda ACTION_10 = new NodeActionLambda(1, 10);
    public static final NodeActionLambda ACTION_11 = new NodeActionLambda(1, 11);
    public static final NodeActionLambda ACTION_12 = new NodeActionLambda(1, 12);
    public static final NodeActionLambda ACTION_13 = new NodeActionLambda(1, 13);
    public static final NodeActionLambda ACTION_14 = new NodeActionLambda(1, 14);
    public static final NodeActionLambda ACTION_15 = new NodeActionLambda(1, 15);
    public static final NodeActionLambda ACTION_16 = new NodeActionLambda(1, 16);
    public static final NodeActionLambda ACTION_17 = new NodeActionLambda(1, 17);
    public static final NodeActionLambda ACTION_18 = new NodeActionLambda(1, 18);
    public static final NodeActionLambda ACTION_19 = new NodeActionLambda(1, 19);
    public static final NodeActionLambda ACTION_2 = new NodeActionLambda(1, 2);
    public static final NodeActionLambda ACTION_20 = new NodeActionLambda(1, 20);
    public static final NodeActionLambda ACTION_21 = new NodeActionLambda(1, 21);
    public static final NodeActionLambda ACTION_22 = new NodeActionLambda(1, 22);
    public static final NodeActionLambda ACTION_23 = new NodeActionLambda(1, 23);
    public static final NodeActionLambda ACTION_24 = new NodeActionLambda(1, 24);
    public static final NodeActionLambda ACTION_25 = new NodeActionLambda(1, 25);
    public static final NodeActionLambda ACTION_26 = new NodeActionLambda(1, 26);
    public static final NodeActionLambda ACTION_27 = new NodeActionLambda(1, 27);
    public static final NodeActionLambda ACTION_28 = new NodeActionLambda(1, 28);
    public static final NodeActionLambda ACTION_29 = new NodeActionLambda(1, 29);
    public static final NodeActionLambda ACTION_3 = new NodeActionLambda(1, 3);
    public static final NodeActionLambda ACTION_4 = new NodeActionLambda(1, 4);
    public static final NodeActionLambda ACTION_5 = new NodeActionLambda(1, 5);
    public static final NodeActionLambda ACTION_6 = new NodeActionLambda(1, 6);
    public static final NodeActionLambda ACTION_7 = new NodeActionLambda(1, 7);
    public static final NodeActionLambda ACTION_8 = new NodeActionLambda(1, 8);
    public static final NodeActionLambda ACTION_9 = new NodeActionLambda(1, 9);
    /**
     * Values from 0 to 28 have their own branches; 29 and any other value fall to the default
     * branch.
     */
    public final int opcode;

    public NodeActionLambda(int i, int i2) {
        super(i);
        this.opcode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.opcode) {
            case 0:
                NodeCoordinator nodeCoordinator = (NodeCoordinator) obj;
                // A coordinator without a layer is skipped.
                CoordinatorLayer layer = nodeCoordinator.x0;
                if (layer != null) {
                    ((GraphicsCoordinatorLayer) layer).invalidate();
                }
                return Unit.INSTANCE;
            case 1:
                NodeCoordinator nodeCoordinator2 = (NodeCoordinator) obj;
                // Runs only when both r() and o1(true) hold on the coordinator.
                if (nodeCoordinator2.r() && nodeCoordinator2.o1(true)) {
                    LayoutNode positionedNode = nodeCoordinator2.d0;
                    NodeLayoutState layoutState = positionedNode.t0;
                    // Children are notified only when at least one uses coordinates; a0(false) is
                    // added when coordinates were also read during placement.
                    if (layoutState.childrenUsingCoordinates > 0) {
                        if (layoutState.coordinatesReadInModifierPlacement || layoutState.coordinatesReadInPlacement) {
                            positionedNode.a0(false);
                        }
                        layoutState.measurePass.notifyChildrenUsingCoordinates();
                    }
                    positionedNode.R();
                    NodeOwner owner = NodeOwners.requireOwner(positionedNode);
                    NodeRectTracker rectTracker = owner.getRectManager();
                    // The outer coordinator reports a position change and invalidates callbacks;
                    // any other coordinator reports changed layer properties.
                    if (nodeCoordinator2 == positionedNode.getOuterCoordinator$ui_release()) {
                        rectTracker.onPositionChanged(positionedNode, false);
                        rectTracker.invalidateCallbacks(positionedNode);
                    } else {
                        rectTracker.onLayerPropertiesChanged(positionedNode);
                    }
                    if (positionedNode.A0 > 0) {
                        // Assumes the owner is an AndroidComposeView; another owner type throws
                        // ClassCastException here.
                        AndroidComposeView view = (AndroidComposeView) owner;
                        PositionedNodeDispatcher dispatcher = view.F0.positionedDispatcher;
                        // While A0 is positive, the node is added to the dispatcher's pending list
                        // and z0 is set before view.C(null).
                        if (positionedNode.A0 > 0) {
                            ((GrowableArray) dispatcher.pendingNodes).add(positionedNode);
                            positionedNode.z0 = true;
                        }
                        view.C(null);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ObserverScope observerScope = (ObserverScope) obj;
                // Scopes that are no longer valid are skipped.
                if (observerScope.isValid()) {
                    observerScope.observerNode.onReadsChanged();
                }
                return Unit.INSTANCE;
            case 3:
                // Opcodes 3 and 4 share this body, and 5 and 6 share theirs; every layout-node
                // opcode from 3 to 9 acts only when L() holds.
                LayoutNode layoutNode = (LayoutNode) obj;
                if (layoutNode.L()) {
                    layoutNode.a0(false);
                }
                return Unit.INSTANCE;
            case 4:
                LayoutNode layoutNode2 = (LayoutNode) obj;
                if (layoutNode2.L()) {
                    layoutNode2.a0(false);
                }
                return Unit.INSTANCE;
            case 5:
                LayoutNode layoutNode3 = (LayoutNode) obj;
                if (layoutNode3.L()) {
                    layoutNode3.Y(false);
                }
                return Unit.INSTANCE;
            case 6:
                LayoutNode layoutNode4 = (LayoutNode) obj;
                if (layoutNode4.L()) {
                    layoutNode4.Y(false);
                }
                return Unit.INSTANCE;
            case 7:
                LayoutNode layoutNode5 = (LayoutNode) obj;
                if (layoutNode5.L()) {
                    // Opcodes 7 and 8 use static helpers, passing false and 7.
                    LayoutNode.Z(layoutNode5, false, 7);
                }
                return Unit.INSTANCE;
            case 8:
                LayoutNode layoutNode6 = (LayoutNode) obj;
                if (layoutNode6.L()) {
                    LayoutNode.b0(layoutNode6, false, 7);
                }
                return Unit.INSTANCE;
            case 9:
                LayoutNode layoutNode7 = (LayoutNode) obj;
                if (layoutNode7.L()) {
                    layoutNode7.J();
                }
                return Unit.INSTANCE;
            case 10:
                // Only the cast is done; the scope is otherwise unused and Unit is returned.
                CoordinatorScope coordinatorScope = (CoordinatorScope) obj;
                return Unit.INSTANCE;
            case 11:
                PopupHost popupHost = (PopupHost) obj;
                if (popupHost.isAttachedToWindow()) {
                    // A detached popup is left alone.
                    popupHost.updatePosition();
                }
                return Unit.INSTANCE;
            case 12:
                String str2 = (String) obj;
                // Prefixes a bullet and a space, so "Cookies" becomes "• Cookies".
                return "• ".concat(str2);
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // Unlike the neighbouring no-op opcodes, 16 returns EmptyItems.INSTANCE rather
                // than Unit.
                return EmptyItems.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return ((PositionedItem) obj).index;
            case 19:
                PositionedItem item = (PositionedItem) obj;
                IntBounds bounds = item.bounds;
                // Height of the item's bounds; top 40 and bottom 100 give 60.
                return bounds.bottom - bounds.top;
            case 20:
                ConsentItem consentItem = (ConsentItem) obj;
                return consentItem.key;
            case 21:
                TCFPurpose purpose = (TCFPurpose) obj;
                // Opcodes 21 to 25 each return one TCFPurpose field: c, h, i, e and g_2 in that
                // order.
                return purpose.c;
            case 22:
                TCFPurpose purpose2 = (TCFPurpose) obj;
                return purpose2.h;
            case 23:
                TCFPurpose purpose3 = (TCFPurpose) obj;
                return purpose3.i;
            case 24:
                TCFPurpose purpose4 = (TCFPurpose) obj;
                return purpose4.e;
            case 25:
                TCFPurpose purpose5 = (TCFPurpose) obj;
                return purpose5.g_2;
            case 26:
                TCFVendor vendor = (TCFVendor) obj;
                // Opcodes 26 to 28 return TCFVendor fields d, m and n; the default returns a.
                return vendor.d;
            case 27:
                TCFVendor vendor2 = (TCFVendor) obj;
                return vendor2.m;
            case 28:
                TCFVendor vendor3 = (TCFVendor) obj;
                return vendor3.n;
            default:
                TCFVendor vendor4 = (TCFVendor) obj;
                return vendor4.a;
        }
    }
}
