/*
 * Holds typed references to the views of the fqt_activity_broker_select layout so callers can
 * reach them without doing their own lookups. Instances come only from bind, which inflate calls
 * once the layout is inflated. bind searches each id under the given root in a fixed order. It
 * either hands all the views to the private constructor or throws on the first id it cannot find.
 * The references are final and set once, so a binding stays tied to the view tree it was built
 * from; inflating again yields a separate binding over a separate tree.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;
import com.teltavan.futuresapp.view.common.IndexBar;

/**
 * Implements ViewBinding only through getRoot. The class keeps no listeners, flags or counters,
 * only view references, and none of its code changes text, visibility or any other view state, so
 * all behaviour on these views is wired up by callers.
 */
public final class FqtActivityBrokerSelectBinding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout and exposed through getRoot. bind stores
     * the same object in totalLayout, so rootView and totalLayout are always identical for any
     * instance.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of six numbered advBackground slots, suffixes 01 through 06. Each suffix lines up with
     * the advCompanyIntroduce, advCompanyName, advImgLogo, advLayout, advLiji and advYuyue fields
     * of the same number, so slot 03, for example, is advBackground03 together with
     * advCompanyIntroduce03, advCompanyName03, advImgLogo03, advLayout03, advLiji03 and
     * advYuyue03.
     */
    @NonNull
    public final LinearLayout advBackground01;

    @NonNull
    public final LinearLayout advBackground02;

    @NonNull
    public final LinearLayout advBackground03;

    @NonNull
    public final LinearLayout advBackground04;

    @NonNull
    public final LinearLayout advBackground05;

    @NonNull
    public final LinearLayout advBackground06;

    /**
     * Typed as TextView so callers can set text without a cast. The layout must hold a TextView,
     * or a subclass of it, at each adv_company_introduce id for bind to succeed.
     */
    @NonNull
    public final TextView advCompanyIntroduce01;

    @NonNull
    public final TextView advCompanyIntroduce02;

    @NonNull
    public final TextView advCompanyIntroduce03;

    @NonNull
    public final TextView advCompanyIntroduce04;

    @NonNull
    public final TextView advCompanyIntroduce05;

    @NonNull
    public final TextView advCompanyIntroduce06;

    /**
     * Company name TextViews for the six adv slots. Their ids differ from the introduce ids, so
     * the two are separate views even within the same slot.
     */
    @NonNull
    public final TextView advCompanyName01;

    @NonNull
    public final TextView advCompanyName02;

    @NonNull
    public final TextView advCompanyName03;

    @NonNull
    public final TextView advCompanyName04;

    @NonNull
    public final TextView advCompanyName05;

    @NonNull
    public final TextView advCompanyName06;

    /**
     * Logo ImageViews for the six adv slots. They are held as ImageView, so setting a drawable or
     * bitmap needs no cast.
     */
    @NonNull
    public final ImageView advImgLogo01;

    @NonNull
    public final ImageView advImgLogo02;

    @NonNull
    public final ImageView advImgLogo03;

    @NonNull
    public final ImageView advImgLogo04;

    @NonNull
    public final ImageView advImgLogo05;

    @NonNull
    public final ImageView advImgLogo06;

    /**
     * advLayout and advBackground are both LinearLayouts with separate ids. Each slot therefore
     * exposes two containers, and callers can reach either one directly without walking the view
     * tree.
     */
    @NonNull
    public final LinearLayout advLayout01;

    @NonNull
    public final LinearLayout advLayout02;

    @NonNull
    public final LinearLayout advLayout03;

    @NonNull
    public final LinearLayout advLayout04;

    @NonNull
    public final LinearLayout advLayout05;

    @NonNull
    public final LinearLayout advLayout06;

    /**
     * advLiji and advYuyue are two Buttons per slot. Nothing in this class registers click
     * handlers on them, so whatever a press does is set up by the code that holds the binding.
     */
    @NonNull
    public final Button advLiji01;

    @NonNull
    public final Button advLiji02;

    @NonNull
    public final Button advLiji03;

    @NonNull
    public final Button advLiji04;

    @NonNull
    public final Button advLiji05;

    @NonNull
    public final Button advLiji06;

    /**
     * Start of the advSimul set, which repeats the adv set field for field: the same seven kinds
     * of view in six numbered slots, under ids carrying an adv_simul_ prefix. Adding or removing a
     * slot number means changing fields, constructor parameters, assignments and lookups in both
     * sets, or the two sets fall out of step.
     */
    @NonNull
    public final LinearLayout advSimulBackground01;

    @NonNull
    public final LinearLayout advSimulBackground02;

    @NonNull
    public final LinearLayout advSimulBackground03;

    @NonNull
    public final LinearLayout advSimulBackground04;

    @NonNull
    public final LinearLayout advSimulBackground05;

    @NonNull
    public final LinearLayout advSimulBackground06;

    @NonNull
    public final TextView advSimulCompanyIntroduce01;

    @NonNull
    public final TextView advSimulCompanyIntroduce02;

    @NonNull
    public final TextView advSimulCompanyIntroduce03;

    @NonNull
    public final TextView advSimulCompanyIntroduce04;

    @NonNull
    public final TextView advSimulCompanyIntroduce05;

    @NonNull
    public final TextView advSimulCompanyIntroduce06;

    @NonNull
    public final TextView advSimulCompanyName01;

    @NonNull
    public final TextView advSimulCompanyName02;

    @NonNull
    public final TextView advSimulCompanyName03;

    @NonNull
    public final TextView advSimulCompanyName04;

    @NonNull
    public final TextView advSimulCompanyName05;

    @NonNull
    public final TextView advSimulCompanyName06;

    /**
     * Logo ImageViews of the advSimul set. advSimulImgLogo02 and advImgLogo02 are different views
     * under different ids, even though they share a slot number.
     */
    @NonNull
    public final ImageView advSimulImgLogo01;

    @NonNull
    public final ImageView advSimulImgLogo02;

    @NonNull
    public final ImageView advSimulImgLogo03;

    @NonNull
    public final ImageView advSimulImgLogo04;

    @NonNull
    public final ImageView advSimulImgLogo05;

    @NonNull
    public final ImageView advSimulImgLogo06;

    @NonNull
    public final LinearLayout advSimulLayout01;

    @NonNull
    public final LinearLayout advSimulLayout02;

    @NonNull
    public final LinearLayout advSimulLayout03;

    @NonNull
    public final LinearLayout advSimulLayout04;

    @NonNull
    public final LinearLayout advSimulLayout05;

    @NonNull
    public final LinearLayout advSimulLayout06;

    /**
     * Buttons of the advSimul set, paired per slot with the advSimulYuyue buttons below, matching
     * the advLiji and advYuyue pair in the adv set.
     */
    @NonNull
    public final Button advSimulLiji01;

    @NonNull
    public final Button advSimulLiji02;

    @NonNull
    public final Button advSimulLiji03;

    @NonNull
    public final Button advSimulLiji04;

    @NonNull
    public final Button advSimulLiji05;

    @NonNull
    public final Button advSimulLiji06;

    @NonNull
    public final Button advSimulYuyue01;

    @NonNull
    public final Button advSimulYuyue02;

    @NonNull
    public final Button advSimulYuyue03;

    @NonNull
    public final Button advSimulYuyue04;

    @NonNull
    public final Button advSimulYuyue05;

    @NonNull
    public final Button advSimulYuyue06;

    /**
     * Field, constructor-parameter and lookup order all follow alphabetical name order. That is
     * why advYuyue comes after the whole advSimul set rather than next to advLiji.
     */
    @NonNull
    public final Button advYuyue01;

    @NonNull
    public final Button advYuyue02;

    @NonNull
    public final Button advYuyue03;

    @NonNull
    public final Button advYuyue04;

    @NonNull
    public final Button advYuyue05;

    @NonNull
    public final Button advYuyue06;

    /**
     * brokerContainer, brokerLayoutview, brokerScrollview and indexBar form the one group here
     * with no trade-type prefix. The simul and outerSimul groups below each repeat the same four
     * kinds of view (container, layoutview, scroll view, IndexBar) under their own ids.
     */
    @NonNull
    public final LinearLayout brokerContainer;

    @NonNull
    public final LinearLayout brokerLayoutview;

    @NonNull
    public final ScrollView brokerScrollview;

    /**
     * Typed as the project's IndexBar class, so the view at index_bar must be that class or a
     * subclass for the lookup to succeed.
     */
    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final LinearLayout outerSimulBrokerContainer;

    @NonNull
    public final LinearLayout outerSimulBrokerLayoutview;

    @NonNull
    public final ScrollView outerSimulBrokerScrollview;

    /**
     * IndexBar of the outerSimul group. It has an id separate from indexBar and simulIndexBar, so
     * all three bars exist in the layout at the same time.
     */
    @NonNull
    public final IndexBar outerSimulIndexBar;

    /**
     * Title container of the outerSimul group, held as RelativeLayout. It is paired with the
     * outerSimulationTradeTab text and its selected-mark view declared next.
     */
    @NonNull
    public final RelativeLayout outerSimulTradeTitle;

    @NonNull
    public final TextView outerSimulationTradeTab;

    /**
     * Typed only as View, so callers get View methods such as setVisibility or setBackgroundColor
     * without a cast, whatever concrete class the layout puts at this id.
     */
    @NonNull
    public final View outerSimulationTradeTabSelectedMark;

    /**
     * realTradeTab, realTradeTabSelectedMark and realTradeTitle form a third tab, mark and title
     * trio alongside the simulation and outerSimulation ones. Unlike those two, this binding holds
     * no container, scroll view or index bar carrying a realTrade or real prefix.
     */
    @NonNull
    public final TextView realTradeTab;

    @NonNull
    public final View realTradeTabSelectedMark;

    @NonNull
    public final RelativeLayout realTradeTitle;

    /**
     * returnBack and searchBroker use the project's AutoBackgroundImageView type. The layout must
     * place that class or a subclass at both ids, or bind fails while casting the lookup result.
     */
    @NonNull
    public final AutoBackgroundImageView returnBack;

    @NonNull
    public final AutoBackgroundImageView searchBroker;

    @NonNull
    public final LinearLayout simulBrokerContainer;

    @NonNull
    public final LinearLayout simulBrokerLayoutview;

    @NonNull
    public final ScrollView simulBrokerScrollview;

    /**
     * IndexBar of the simul group. It is distinct from indexBar and outerSimulIndexBar even though
     * all three share a type.
     */
    @NonNull
    public final IndexBar simulIndexBar;

    @NonNull
    public final RelativeLayout simulTradeTitle;

    @NonNull
    public final TextView simulationTradeTab;

    @NonNull
    public final View simulationTradeTabSelectedMark;

    /**
     * titleLayout and titleText are found by id like the other views. They are therefore not the
     * root, unlike totalLayout.
     */
    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Not looked up by id: bind stores the root view itself here. For every binding, totalLayout
     * == getRoot(), and changing one changes the other.
     */
    @NonNull
    public final LinearLayout totalLayout;

    @NonNull
    public final LinearLayout tradeTypeTabTitle;

    /**
     * Private, so the only way to obtain an instance is through bind, directly or via inflate.
     * That guarantees every argument came from a successful lookup and none is null. There are
     * over a hundred parameters, many of the same type. Swapping two same-typed arguments at the
     * call in bind would still compile and silently cross-wire the views, so the argument order
     * there must match this parameter list exactly.
     */
    private FqtActivityBrokerSelectBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout advBackground01, @NonNull LinearLayout advBackground02,
            @NonNull LinearLayout advBackground03, @NonNull LinearLayout advBackground04,
            @NonNull LinearLayout advBackground05, @NonNull LinearLayout advBackground06,
            @NonNull TextView advCompanyIntroduce01, @NonNull TextView advCompanyIntroduce02,
            @NonNull TextView advCompanyIntroduce03, @NonNull TextView advCompanyIntroduce04,
            @NonNull TextView advCompanyIntroduce05, @NonNull TextView advCompanyIntroduce06,
            @NonNull TextView advCompanyName01, @NonNull TextView advCompanyName02,
            @NonNull TextView advCompanyName03, @NonNull TextView advCompanyName04,
            @NonNull TextView advCompanyName05, @NonNull TextView advCompanyName06,
            @NonNull ImageView advImgLogo01, @NonNull ImageView advImgLogo02,
            @NonNull ImageView advImgLogo03, @NonNull ImageView advImgLogo04,
            @NonNull ImageView advImgLogo05, @NonNull ImageView advImgLogo06,
            @NonNull LinearLayout advLayout01, @NonNull LinearLayout advLayout02,
            @NonNull LinearLayout advLayout03, @NonNull LinearLayout advLayout04,
            @NonNull LinearLayout advLayout05, @NonNull LinearLayout advLayout06,
            @NonNull Button advLiji01, @NonNull Button advLiji02, @NonNull Button advLiji03,
            @NonNull Button advLiji04, @NonNull Button advLiji05, @NonNull Button advLiji06,
            @NonNull LinearLayout advSimulBackground01, @NonNull LinearLayout advSimulBackground02,
            @NonNull LinearLayout advSimulBackground03, @NonNull LinearLayout advSimulBackground04,
            @NonNull LinearLayout advSimulBackground05, @NonNull LinearLayout advSimulBackground06,
            @NonNull TextView advSimulCompanyIntroduce01,
            @NonNull TextView advSimulCompanyIntroduce02,
            @NonNull TextView advSimulCompanyIntroduce03,
            @NonNull TextView advSimulCompanyIntroduce04,
            @NonNull TextView advSimulCompanyIntroduce05,
            @NonNull TextView advSimulCompanyIntroduce06, @NonNull TextView advSimulCompanyName01,
            @NonNull TextView advSimulCompanyName02, @NonNull TextView advSimulCompanyName03,
            @NonNull TextView advSimulCompanyName04, @NonNull TextView advSimulCompanyName05,
            @NonNull TextView advSimulCompanyName06, @NonNull ImageView advSimulImgLogo01,
            @NonNull ImageView advSimulImgLogo02, @NonNull ImageView advSimulImgLogo03,
            @NonNull ImageView advSimulImgLogo04, @NonNull ImageView advSimulImgLogo05,
            @NonNull ImageView advSimulImgLogo06, @NonNull LinearLayout advSimulLayout01,
            @NonNull LinearLayout advSimulLayout02, @NonNull LinearLayout advSimulLayout03,
            @NonNull LinearLayout advSimulLayout04, @NonNull LinearLayout advSimulLayout05,
            @NonNull LinearLayout advSimulLayout06, @NonNull Button advSimulLiji01,
            @NonNull Button advSimulLiji02, @NonNull Button advSimulLiji03,
            @NonNull Button advSimulLiji04, @NonNull Button advSimulLiji05,
            @NonNull Button advSimulLiji06, @NonNull Button advSimulYuyue01,
            @NonNull Button advSimulYuyue02, @NonNull Button advSimulYuyue03,
            @NonNull Button advSimulYuyue04, @NonNull Button advSimulYuyue05,
            @NonNull Button advSimulYuyue06, @NonNull Button advYuyue01, @NonNull Button advYuyue02,
            @NonNull Button advYuyue03, @NonNull Button advYuyue04, @NonNull Button advYuyue05,
            @NonNull Button advYuyue06, @NonNull LinearLayout brokerContainer,
            @NonNull LinearLayout brokerLayoutview, @NonNull ScrollView brokerScrollview,
            @NonNull IndexBar indexBar, @NonNull LinearLayout outerSimulBrokerContainer,
            @NonNull LinearLayout outerSimulBrokerLayoutview,
            @NonNull ScrollView outerSimulBrokerScrollview, @NonNull IndexBar outerSimulIndexBar,
            @NonNull RelativeLayout outerSimulTradeTitle, @NonNull TextView outerSimulationTradeTab,
            @NonNull View outerSimulationTradeTabSelectedMark, @NonNull TextView realTradeTab,
            @NonNull View realTradeTabSelectedMark, @NonNull RelativeLayout realTradeTitle,
            @NonNull AutoBackgroundImageView returnBack, @NonNull AutoBackgroundImageView searchBroker,
            @NonNull LinearLayout simulBrokerContainer, @NonNull LinearLayout simulBrokerLayoutview,
            @NonNull ScrollView simulBrokerScrollview, @NonNull IndexBar simulIndexBar,
            @NonNull RelativeLayout simulTradeTitle, @NonNull TextView simulationTradeTab,
            @NonNull View simulationTradeTabSelectedMark, @NonNull LinearLayout titleLayout,
            @NonNull TextView titleText, @NonNull LinearLayout totalLayout,
            @NonNull LinearLayout tradeTypeTabTitle) {
        // Plain field copies only: no view is read, measured or changed, so building a binding has
        // no visible effect on the screen.
        this.rootView = rootView;
        this.advBackground01 = advBackground01;
        this.advBackground02 = advBackground02;
        this.advBackground03 = advBackground03;
        this.advBackground04 = advBackground04;
        this.advBackground05 = advBackground05;
        this.advBackground06 = advBackground06;
        this.advCompanyIntroduce01 = advCompanyIntroduce01;
        this.advCompanyIntroduce02 = advCompanyIntroduce02;
        this.advCompanyIntroduce03 = advCompanyIntroduce03;
        this.advCompanyIntroduce04 = advCompanyIntroduce04;
        this.advCompanyIntroduce05 = advCompanyIntroduce05;
        this.advCompanyIntroduce06 = advCompanyIntroduce06;
        this.advCompanyName01 = advCompanyName01;
        this.advCompanyName02 = advCompanyName02;
        this.advCompanyName03 = advCompanyName03;
        this.advCompanyName04 = advCompanyName04;
        this.advCompanyName05 = advCompanyName05;
        this.advCompanyName06 = advCompanyName06;
        this.advImgLogo01 = advImgLogo01;
        this.advImgLogo02 = advImgLogo02;
        this.advImgLogo03 = advImgLogo03;
        this.advImgLogo04 = advImgLogo04;
        this.advImgLogo05 = advImgLogo05;
        this.advImgLogo06 = advImgLogo06;
        this.advLayout01 = advLayout01;
        this.advLayout02 = advLayout02;
        this.advLayout03 = advLayout03;
        this.advLayout04 = advLayout04;
        this.advLayout05 = advLayout05;
        this.advLayout06 = advLayout06;
        this.advLiji01 = advLiji01;
        this.advLiji02 = advLiji02;
        this.advLiji03 = advLiji03;
        this.advLiji04 = advLiji04;
        this.advLiji05 = advLiji05;
        this.advLiji06 = advLiji06;
        // The advSimul assignments mirror the adv ones above. A field present in one set but
        // missing here would leave a final field unassigned, which the Java compiler rejects.
        this.advSimulBackground01 = advSimulBackground01;
        this.advSimulBackground02 = advSimulBackground02;
        this.advSimulBackground03 = advSimulBackground03;
        this.advSimulBackground04 = advSimulBackground04;
        this.advSimulBackground05 = advSimulBackground05;
        this.advSimulBackground06 = advSimulBackground06;
        this.advSimulCompanyIntroduce01 = advSimulCompanyIntroduce01;
        this.advSimulCompanyIntroduce02 = advSimulCompanyIntroduce02;
        this.advSimulCompanyIntroduce03 = advSimulCompanyIntroduce03;
        this.advSimulCompanyIntroduce04 = advSimulCompanyIntroduce04;
        this.advSimulCompanyIntroduce05 = advSimulCompanyIntroduce05;
        this.advSimulCompanyIntroduce06 = advSimulCompanyIntroduce06;
        this.advSimulCompanyName01 = advSimulCompanyName01;
        this.advSimulCompanyName02 = advSimulCompanyName02;
        this.advSimulCompanyName03 = advSimulCompanyName03;
        this.advSimulCompanyName04 = advSimulCompanyName04;
        this.advSimulCompanyName05 = advSimulCompanyName05;
        this.advSimulCompanyName06 = advSimulCompanyName06;
        this.advSimulImgLogo01 = advSimulImgLogo01;
        this.advSimulImgLogo02 = advSimulImgLogo02;
        this.advSimulImgLogo03 = advSimulImgLogo03;
        this.advSimulImgLogo04 = advSimulImgLogo04;
        this.advSimulImgLogo05 = advSimulImgLogo05;
        this.advSimulImgLogo06 = advSimulImgLogo06;
        this.advSimulLayout01 = advSimulLayout01;
        this.advSimulLayout02 = advSimulLayout02;
        this.advSimulLayout03 = advSimulLayout03;
        this.advSimulLayout04 = advSimulLayout04;
        this.advSimulLayout05 = advSimulLayout05;
        this.advSimulLayout06 = advSimulLayout06;
        this.advSimulLiji01 = advSimulLiji01;
        this.advSimulLiji02 = advSimulLiji02;
        this.advSimulLiji03 = advSimulLiji03;
        this.advSimulLiji04 = advSimulLiji04;
        this.advSimulLiji05 = advSimulLiji05;
        this.advSimulLiji06 = advSimulLiji06;
        this.advSimulYuyue01 = advSimulYuyue01;
        this.advSimulYuyue02 = advSimulYuyue02;
        this.advSimulYuyue03 = advSimulYuyue03;
        this.advSimulYuyue04 = advSimulYuyue04;
        this.advSimulYuyue05 = advSimulYuyue05;
        this.advSimulYuyue06 = advSimulYuyue06;
        this.advYuyue01 = advYuyue01;
        this.advYuyue02 = advYuyue02;
        this.advYuyue03 = advYuyue03;
        this.advYuyue04 = advYuyue04;
        this.advYuyue05 = advYuyue05;
        this.advYuyue06 = advYuyue06;
        // Assignments for the non-numbered views follow the same alphabetical order as the field
        // declarations.
        this.brokerContainer = brokerContainer;
        this.brokerLayoutview = brokerLayoutview;
        this.brokerScrollview = brokerScrollview;
        this.indexBar = indexBar;
        this.outerSimulBrokerContainer = outerSimulBrokerContainer;
        this.outerSimulBrokerLayoutview = outerSimulBrokerLayoutview;
        this.outerSimulBrokerScrollview = outerSimulBrokerScrollview;
        this.outerSimulIndexBar = outerSimulIndexBar;
        this.outerSimulTradeTitle = outerSimulTradeTitle;
        this.outerSimulationTradeTab = outerSimulationTradeTab;
        this.outerSimulationTradeTabSelectedMark = outerSimulationTradeTabSelectedMark;
        this.realTradeTab = realTradeTab;
        this.realTradeTabSelectedMark = realTradeTabSelectedMark;
        this.realTradeTitle = realTradeTitle;
        this.returnBack = returnBack;
        this.searchBroker = searchBroker;
        this.simulBrokerContainer = simulBrokerContainer;
        this.simulBrokerLayoutview = simulBrokerLayoutview;
        this.simulBrokerScrollview = simulBrokerScrollview;
        this.simulIndexBar = simulIndexBar;
        this.simulTradeTitle = simulTradeTitle;
        this.simulationTradeTab = simulationTradeTab;
        this.simulationTradeTabSelectedMark = simulationTradeTabSelectedMark;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.totalLayout = totalLayout;
        this.tradeTypeTabTitle = tradeTypeTabTitle;
    }

    /**
     * Returns the LinearLayout that bind received, narrowing ViewBinding's View return type so
     * callers can use LinearLayout methods directly. With inflate this is the freshly inflated top
     * view of the layout; with bind it is whatever view the caller passed in.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. No parent-derived LayoutParams are applied to the root, and the
     * result is detached, ready to be added to a parent later or used as an activity's content
     * view.
     */
    @NonNull
    public static FqtActivityBrokerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fqt_activity_broker_select and binds the result. Passing attachToParent as true
     * requires a non-null parent. Passing a parent with false only influences the root's
     * LayoutParams and leaves the root unattached.
     */
    @NonNull
    public static FqtActivityBrokerSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with the attach flag false, whatever the caller asked.
        // LayoutInflater.inflate returns the parent rather than the inflated root when it
        // attaches, and bind needs the layout's own root. Passing the parent still lets the
        // inflater build the root's LayoutParams to suit that parent's type.
        View root = inflater.inflate(R.layout.fqt_activity_broker_select, parent, false);
        // Attaching is done here by hand with addView, which appends the root as the parent's last
        // child. If attachToParent is true and parent is null, this call throws
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach. If an id is missing, the exception propagates from
        // here and the root is already a child of parent.
        return bind(root);
    }

    /**
     * Builds a binding around a view tree that already exists. rootView must be a LinearLayout,
     * because it is cast for both rootView and totalLayout. findViewById searches rootView itself
     * and its descendants, so views outside this subtree are never found, even if they carry a
     * matching id elsewhere on the screen.
     */
    @NonNull
    public static FqtActivityBrokerSelectBinding bind(@NonNull View rootView) {
        // The first view that cannot be found breaks out with its id kept for the error message.
        int id;
        // The labeled block lets any failed lookup skip straight to the throw with a single break,
        // without nesting or repeating the throw for each view. Control can leave the block
        // normally only through the return at its end, so code after the block runs only after a
        // break.
        missingId: {
            // id is reassigned just before each lookup so that, at a break, it holds the id that
            // just failed. Moving a lookup without its preceding assignment would make the error
            // name a different view.
            id = R.id.adv_background_01;
            // findViewById is generic, so its result is cast to the declared type at this
            // assignment. A view that exists under this id but is not a LinearLayout throws
            // ClassCastException here, not the missing-view error below. The same applies to each
            // typed lookup that follows.
            LinearLayout advBackground01 = rootView.findViewById(id);
            // Only a null result counts as missing. Visibility is not checked, so a view that is
            // present but gone or invisible still binds normally.
            if (advBackground01 == null) {
                break missingId;
            }

            id = R.id.adv_background_02;
            LinearLayout advBackground02 = rootView.findViewById(id);
            if (advBackground02 == null) {
                break missingId;
            }

            id = R.id.adv_background_03;
            LinearLayout advBackground03 = rootView.findViewById(id);
            if (advBackground03 == null) {
                break missingId;
            }

            id = R.id.adv_background_04;
            LinearLayout advBackground04 = rootView.findViewById(id);
            if (advBackground04 == null) {
                break missingId;
            }

            id = R.id.adv_background_05;
            LinearLayout advBackground05 = rootView.findViewById(id);
            if (advBackground05 == null) {
                break missingId;
            }

            id = R.id.adv_background_06;
            LinearLayout advBackground06 = rootView.findViewById(id);
            if (advBackground06 == null) {
                break missingId;
            }

            // The company introduce lookups come after all six backgrounds. If adv_background_05
            // and adv_company_introduce_01 are both absent, the error names adv_background_05.
            id = R.id.adv_company_introduce_01;
            TextView advCompanyIntroduce01 = rootView.findViewById(id);
            if (advCompanyIntroduce01 == null) {
                break missingId;
            }

            id = R.id.adv_company_introduce_02;
            TextView advCompanyIntroduce02 = rootView.findViewById(id);
            if (advCompanyIntroduce02 == null) {
                break missingId;
            }

            id = R.id.adv_company_introduce_03;
            TextView advCompanyIntroduce03 = rootView.findViewById(id);
            if (advCompanyIntroduce03 == null) {
                break missingId;
            }

            id = R.id.adv_company_introduce_04;
            TextView advCompanyIntroduce04 = rootView.findViewById(id);
            if (advCompanyIntroduce04 == null) {
                break missingId;
            }

            id = R.id.adv_company_introduce_05;
            TextView advCompanyIntroduce05 = rootView.findViewById(id);
            if (advCompanyIntroduce05 == null) {
                break missingId;
            }

            id = R.id.adv_company_introduce_06;
            TextView advCompanyIntroduce06 = rootView.findViewById(id);
            if (advCompanyIntroduce06 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_01;
            TextView advCompanyName01 = rootView.findViewById(id);
            if (advCompanyName01 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_02;
            TextView advCompanyName02 = rootView.findViewById(id);
            if (advCompanyName02 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_03;
            TextView advCompanyName03 = rootView.findViewById(id);
            if (advCompanyName03 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_04;
            TextView advCompanyName04 = rootView.findViewById(id);
            if (advCompanyName04 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_05;
            TextView advCompanyName05 = rootView.findViewById(id);
            if (advCompanyName05 == null) {
                break missingId;
            }

            id = R.id.adv_company_name_06;
            TextView advCompanyName06 = rootView.findViewById(id);
            if (advCompanyName06 == null) {
                break missingId;
            }

            // Logo lookups are cast to ImageView. A layout that put some other view class at one
            // of these ids would fail here with ClassCastException rather than the missing-view
            // message.
            id = R.id.adv_img_logo_01;
            ImageView advImgLogo01 = rootView.findViewById(id);
            if (advImgLogo01 == null) {
                break missingId;
            }

            id = R.id.adv_img_logo_02;
            ImageView advImgLogo02 = rootView.findViewById(id);
            if (advImgLogo02 == null) {
                break missingId;
            }

            id = R.id.adv_img_logo_03;
            ImageView advImgLogo03 = rootView.findViewById(id);
            if (advImgLogo03 == null) {
                break missingId;
            }

            id = R.id.adv_img_logo_04;
            ImageView advImgLogo04 = rootView.findViewById(id);
            if (advImgLogo04 == null) {
                break missingId;
            }

            id = R.id.adv_img_logo_05;
            ImageView advImgLogo05 = rootView.findViewById(id);
            if (advImgLogo05 == null) {
                break missingId;
            }

            id = R.id.adv_img_logo_06;
            ImageView advImgLogo06 = rootView.findViewById(id);
            if (advImgLogo06 == null) {
                break missingId;
            }

            id = R.id.adv_layout_01;
            LinearLayout advLayout01 = rootView.findViewById(id);
            if (advLayout01 == null) {
                break missingId;
            }

            id = R.id.adv_layout_02;
            LinearLayout advLayout02 = rootView.findViewById(id);
            if (advLayout02 == null) {
                break missingId;
            }

            id = R.id.adv_layout_03;
            LinearLayout advLayout03 = rootView.findViewById(id);
            if (advLayout03 == null) {
                break missingId;
            }

            id = R.id.adv_layout_04;
            LinearLayout advLayout04 = rootView.findViewById(id);
            if (advLayout04 == null) {
                break missingId;
            }

            id = R.id.adv_layout_05;
            LinearLayout advLayout05 = rootView.findViewById(id);
            if (advLayout05 == null) {
                break missingId;
            }

            id = R.id.adv_layout_06;
            LinearLayout advLayout06 = rootView.findViewById(id);
            if (advLayout06 == null) {
                break missingId;
            }

            // The six adv_liji lookups run after the advLayout ones and before any advSimul
            // lookup, matching the alphabetical order of their field names.
            id = R.id.adv_liji_01;
            Button advLiji01 = rootView.findViewById(id);
            if (advLiji01 == null) {
                break missingId;
            }

            id = R.id.adv_liji_02;
            Button advLiji02 = rootView.findViewById(id);
            if (advLiji02 == null) {
                break missingId;
            }

            id = R.id.adv_liji_03;
            Button advLiji03 = rootView.findViewById(id);
            if (advLiji03 == null) {
                break missingId;
            }

            id = R.id.adv_liji_04;
            Button advLiji04 = rootView.findViewById(id);
            if (advLiji04 == null) {
                break missingId;
            }

            id = R.id.adv_liji_05;
            Button advLiji05 = rootView.findViewById(id);
            if (advLiji05 == null) {
                break missingId;
            }

            id = R.id.adv_liji_06;
            Button advLiji06 = rootView.findViewById(id);
            if (advLiji06 == null) {
                break missingId;
            }

            // The advSimul lookups start here and mirror the adv ones with their own ids. Both
            // sets must be present in the layout at the same time for bind to succeed, whichever
            // one a screen actually displays.
            id = R.id.adv_simul_background_01;
            LinearLayout advSimulBackground01 = rootView.findViewById(id);
            if (advSimulBackground01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_background_02;
            LinearLayout advSimulBackground02 = rootView.findViewById(id);
            if (advSimulBackground02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_background_03;
            LinearLayout advSimulBackground03 = rootView.findViewById(id);
            if (advSimulBackground03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_background_04;
            LinearLayout advSimulBackground04 = rootView.findViewById(id);
            if (advSimulBackground04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_background_05;
            LinearLayout advSimulBackground05 = rootView.findViewById(id);
            if (advSimulBackground05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_background_06;
            LinearLayout advSimulBackground06 = rootView.findViewById(id);
            if (advSimulBackground06 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_01;
            TextView advSimulCompanyIntroduce01 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_02;
            TextView advSimulCompanyIntroduce02 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_03;
            TextView advSimulCompanyIntroduce03 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_04;
            TextView advSimulCompanyIntroduce04 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_05;
            TextView advSimulCompanyIntroduce05 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_introduce_06;
            TextView advSimulCompanyIntroduce06 = rootView.findViewById(id);
            if (advSimulCompanyIntroduce06 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_01;
            TextView advSimulCompanyName01 = rootView.findViewById(id);
            if (advSimulCompanyName01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_02;
            TextView advSimulCompanyName02 = rootView.findViewById(id);
            if (advSimulCompanyName02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_03;
            TextView advSimulCompanyName03 = rootView.findViewById(id);
            if (advSimulCompanyName03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_04;
            TextView advSimulCompanyName04 = rootView.findViewById(id);
            if (advSimulCompanyName04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_05;
            TextView advSimulCompanyName05 = rootView.findViewById(id);
            if (advSimulCompanyName05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_company_name_06;
            TextView advSimulCompanyName06 = rootView.findViewById(id);
            if (advSimulCompanyName06 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_01;
            ImageView advSimulImgLogo01 = rootView.findViewById(id);
            if (advSimulImgLogo01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_02;
            ImageView advSimulImgLogo02 = rootView.findViewById(id);
            if (advSimulImgLogo02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_03;
            ImageView advSimulImgLogo03 = rootView.findViewById(id);
            if (advSimulImgLogo03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_04;
            ImageView advSimulImgLogo04 = rootView.findViewById(id);
            if (advSimulImgLogo04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_05;
            ImageView advSimulImgLogo05 = rootView.findViewById(id);
            if (advSimulImgLogo05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_img_logo_06;
            ImageView advSimulImgLogo06 = rootView.findViewById(id);
            if (advSimulImgLogo06 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_01;
            LinearLayout advSimulLayout01 = rootView.findViewById(id);
            if (advSimulLayout01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_02;
            LinearLayout advSimulLayout02 = rootView.findViewById(id);
            if (advSimulLayout02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_03;
            LinearLayout advSimulLayout03 = rootView.findViewById(id);
            if (advSimulLayout03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_04;
            LinearLayout advSimulLayout04 = rootView.findViewById(id);
            if (advSimulLayout04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_05;
            LinearLayout advSimulLayout05 = rootView.findViewById(id);
            if (advSimulLayout05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_layout_06;
            LinearLayout advSimulLayout06 = rootView.findViewById(id);
            if (advSimulLayout06 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_01;
            Button advSimulLiji01 = rootView.findViewById(id);
            if (advSimulLiji01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_02;
            Button advSimulLiji02 = rootView.findViewById(id);
            if (advSimulLiji02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_03;
            Button advSimulLiji03 = rootView.findViewById(id);
            if (advSimulLiji03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_04;
            Button advSimulLiji04 = rootView.findViewById(id);
            if (advSimulLiji04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_05;
            Button advSimulLiji05 = rootView.findViewById(id);
            if (advSimulLiji05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_liji_06;
            Button advSimulLiji06 = rootView.findViewById(id);
            if (advSimulLiji06 == null) {
                break missingId;
            }

            // Because lookups follow alphabetical field order, the advSimul yuyue buttons are
            // checked before the adv ones. For example, if adv_yuyue_01 and adv_simul_yuyue_06 are
            // both absent, the message names adv_simul_yuyue_06, since it is looked up first.
            id = R.id.adv_simul_yuyue_01;
            Button advSimulYuyue01 = rootView.findViewById(id);
            if (advSimulYuyue01 == null) {
                break missingId;
            }

            id = R.id.adv_simul_yuyue_02;
            Button advSimulYuyue02 = rootView.findViewById(id);
            if (advSimulYuyue02 == null) {
                break missingId;
            }

            id = R.id.adv_simul_yuyue_03;
            Button advSimulYuyue03 = rootView.findViewById(id);
            if (advSimulYuyue03 == null) {
                break missingId;
            }

            id = R.id.adv_simul_yuyue_04;
            Button advSimulYuyue04 = rootView.findViewById(id);
            if (advSimulYuyue04 == null) {
                break missingId;
            }

            id = R.id.adv_simul_yuyue_05;
            Button advSimulYuyue05 = rootView.findViewById(id);
            if (advSimulYuyue05 == null) {
                break missingId;
            }

            id = R.id.adv_simul_yuyue_06;
            Button advSimulYuyue06 = rootView.findViewById(id);
            if (advSimulYuyue06 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_01;
            Button advYuyue01 = rootView.findViewById(id);
            if (advYuyue01 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_02;
            Button advYuyue02 = rootView.findViewById(id);
            if (advYuyue02 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_03;
            Button advYuyue03 = rootView.findViewById(id);
            if (advYuyue03 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_04;
            Button advYuyue04 = rootView.findViewById(id);
            if (advYuyue04 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_05;
            Button advYuyue05 = rootView.findViewById(id);
            if (advYuyue05 == null) {
                break missingId;
            }

            id = R.id.adv_yuyue_06;
            Button advYuyue06 = rootView.findViewById(id);
            if (advYuyue06 == null) {
                break missingId;
            }

            // Lookups for the unprefixed broker group. Each view here, like every other, must be a
            // descendant of rootView, or rootView itself, to be found.
            id = R.id.broker_container;
            LinearLayout brokerContainer = rootView.findViewById(id);
            if (brokerContainer == null) {
                break missingId;
            }

            id = R.id.broker_layoutview;
            LinearLayout brokerLayoutview = rootView.findViewById(id);
            if (brokerLayoutview == null) {
                break missingId;
            }

            id = R.id.broker_scrollview;
            ScrollView brokerScrollview = rootView.findViewById(id);
            if (brokerScrollview == null) {
                break missingId;
            }

            // Cast to IndexBar at this assignment, so the layout must hold that class or a
            // subclass at index_bar.
            id = R.id.index_bar;
            IndexBar indexBar = rootView.findViewById(id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.outer_simul_broker_container;
            LinearLayout outerSimulBrokerContainer = rootView.findViewById(id);
            if (outerSimulBrokerContainer == null) {
                break missingId;
            }

            id = R.id.outer_simul_broker_layoutview;
            LinearLayout outerSimulBrokerLayoutview = rootView.findViewById(id);
            if (outerSimulBrokerLayoutview == null) {
                break missingId;
            }

            id = R.id.outer_simul_broker_scrollview;
            ScrollView outerSimulBrokerScrollview = rootView.findViewById(id);
            if (outerSimulBrokerScrollview == null) {
                break missingId;
            }

            id = R.id.outer_simul_index_bar;
            IndexBar outerSimulIndexBar = rootView.findViewById(id);
            if (outerSimulIndexBar == null) {
                break missingId;
            }

            id = R.id.outer_simul_trade_title;
            RelativeLayout outerSimulTradeTitle = rootView.findViewById(id);
            if (outerSimulTradeTitle == null) {
                break missingId;
            }

            id = R.id.outer_simulation_trade_tab;
            TextView outerSimulationTradeTab = rootView.findViewById(id);
            if (outerSimulationTradeTab == null) {
                break missingId;
            }

            // Declared as plain View, so any view class satisfies the type. This lookup can fail
            // only if the id is absent from the tree.
            id = R.id.outer_simulation_trade_tab_selected_mark;
            View outerSimulationTradeTabSelectedMark = rootView.findViewById(id);
            if (outerSimulationTradeTabSelectedMark == null) {
                break missingId;
            }

            id = R.id.real_trade_tab;
            TextView realTradeTab = rootView.findViewById(id);
            if (realTradeTab == null) {
                break missingId;
            }

            id = R.id.real_trade_tab_selected_mark;
            View realTradeTabSelectedMark = rootView.findViewById(id);
            if (realTradeTabSelectedMark == null) {
                break missingId;
            }

            id = R.id.real_trade_title;
            RelativeLayout realTradeTitle = rootView.findViewById(id);
            if (realTradeTitle == null) {
                break missingId;
            }

            // Both returnBack and searchBroker must be AutoBackgroundImageView instances or
            // subclasses in the layout; any other class fails the cast at these assignments.
            id = R.id.return_back;
            AutoBackgroundImageView returnBack = rootView.findViewById(id);
            if (returnBack == null) {
                break missingId;
            }

            id = R.id.search_broker;
            AutoBackgroundImageView searchBroker = rootView.findViewById(id);
            if (searchBroker == null) {
                break missingId;
            }

            id = R.id.simul_broker_container;
            LinearLayout simulBrokerContainer = rootView.findViewById(id);
            if (simulBrokerContainer == null) {
                break missingId;
            }

            id = R.id.simul_broker_layoutview;
            LinearLayout simulBrokerLayoutview = rootView.findViewById(id);
            if (simulBrokerLayoutview == null) {
                break missingId;
            }

            id = R.id.simul_broker_scrollview;
            ScrollView simulBrokerScrollview = rootView.findViewById(id);
            if (simulBrokerScrollview == null) {
                break missingId;
            }

            id = R.id.simul_index_bar;
            IndexBar simulIndexBar = rootView.findViewById(id);
            if (simulIndexBar == null) {
                break missingId;
            }

            id = R.id.simul_trade_title;
            RelativeLayout simulTradeTitle = rootView.findViewById(id);
            if (simulTradeTitle == null) {
                break missingId;
            }

            id = R.id.simulation_trade_tab;
            TextView simulationTradeTab = rootView.findViewById(id);
            if (simulationTradeTab == null) {
                break missingId;
            }

            id = R.id.simulation_trade_tab_selected_mark;
            View simulationTradeTabSelectedMark = rootView.findViewById(id);
            if (simulationTradeTabSelectedMark == null) {
                break missingId;
            }

            // titleLayout and titleText are looked up like the rest and must sit inside rootView,
            // below it or as rootView itself.
            id = R.id.title_layout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // No lookup and no change to id: the root itself serves as totalLayout. This cast
            // throws ClassCastException if rootView is not a LinearLayout. It is the first point
            // where a wrong root type shows up, provided every earlier lookup succeeded.
            LinearLayout totalLayout = (LinearLayout) rootView;

            // tradeTypeTabTitle is the last lookup. Because id is overwritten here, a missing
            // trade_type_tab_title is reported under its own name and not under title_text, even
            // though the root step came in between.
            id = R.id.trade_type_tab_title;
            LinearLayout tradeTypeTabTitle = rootView.findViewById(id);
            if (tradeTypeTabTitle == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null, so the constructor's @NonNull
            // parameters all hold. rootView is cast again for the first argument, and that
            // argument and totalLayout refer to one and the same object.
            return new FqtActivityBrokerSelectBinding((LinearLayout) rootView, advBackground01,
                    advBackground02, advBackground03, advBackground04, advBackground05,
                    advBackground06, advCompanyIntroduce01, advCompanyIntroduce02,
                    advCompanyIntroduce03, advCompanyIntroduce04, advCompanyIntroduce05,
                    advCompanyIntroduce06, advCompanyName01, advCompanyName02, advCompanyName03,
                    advCompanyName04, advCompanyName05, advCompanyName06, advImgLogo01,
                    advImgLogo02, advImgLogo03, advImgLogo04, advImgLogo05, advImgLogo06,
                    advLayout01, advLayout02, advLayout03, advLayout04, advLayout05, advLayout06,
                    advLiji01, advLiji02, advLiji03, advLiji04, advLiji05, advLiji06,
                    advSimulBackground01, advSimulBackground02, advSimulBackground03,
                    advSimulBackground04, advSimulBackground05, advSimulBackground06,
                    advSimulCompanyIntroduce01, advSimulCompanyIntroduce02,
                    advSimulCompanyIntroduce03, advSimulCompanyIntroduce04,
                    advSimulCompanyIntroduce05, advSimulCompanyIntroduce06, advSimulCompanyName01,
                    advSimulCompanyName02, advSimulCompanyName03, advSimulCompanyName04,
                    advSimulCompanyName05, advSimulCompanyName06, advSimulImgLogo01,
                    advSimulImgLogo02, advSimulImgLogo03, advSimulImgLogo04, advSimulImgLogo05,
                    advSimulImgLogo06, advSimulLayout01, advSimulLayout02, advSimulLayout03,
                    advSimulLayout04, advSimulLayout05, advSimulLayout06, advSimulLiji01,
                    advSimulLiji02, advSimulLiji03, advSimulLiji04, advSimulLiji05,
                    advSimulLiji06, advSimulYuyue01, advSimulYuyue02, advSimulYuyue03,
                    advSimulYuyue04, advSimulYuyue05, advSimulYuyue06, advYuyue01, advYuyue02,
                    advYuyue03, advYuyue04, advYuyue05, advYuyue06, brokerContainer,
                    brokerLayoutview, brokerScrollview, indexBar, outerSimulBrokerContainer,
                    outerSimulBrokerLayoutview, outerSimulBrokerScrollview, outerSimulIndexBar,
                    outerSimulTradeTitle, outerSimulationTradeTab, outerSimulationTradeTabSelectedMark,
                    realTradeTab, realTradeTabSelectedMark, realTradeTitle, returnBack, searchBroker,
                    simulBrokerContainer, simulBrokerLayoutview, simulBrokerScrollview,
                    simulIndexBar, simulTradeTitle, simulationTradeTab,
                    simulationTradeTabSelectedMark, titleLayout, titleText, totalLayout,
                    tradeTypeTabTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name of the form package:type/entry, for example
        // com.teltavan.futuresapp:id/title_text, which can be matched directly against the layout
        // file.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means callers never receive a partly filled
        // binding. The message names only the first missing id in lookup order, so if several are
        // missing, each one appears in turn as the earlier ones are added to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
