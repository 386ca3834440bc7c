/*
 * Holds named int constants keyed by styling and layout attribute names, and nothing else. There
 * are 110 public static final fields, and their values together fill 2130772010 through
 * 2130772119, with each value used exactly once. Most fields get their value inline, while twelve
 * are blank finals assigned in the static block below. The class has no methods and no mutable
 * state, so the only ordering it relies on is class initialization running that static block.
 */
package android.support.v7.b;

public final class c {
    /**
     * An inline initializer makes this a compile-time constant, so other classes copy the number
     * into their own bytecode. Changing a value here does not reach them until they are recompiled
     * too.
     */
    public static final int actionBarDivider = 2130772025;
    public static final int actionBarItemBackground = 2130772026;
    /**
     * This field is declared blank and set in the static block, so it is not a constant variable.
     * Callers read it at runtime, which triggers initialization of this class, and it cannot serve
     * as a case label in a switch statement.
     */
    public static final int actionBarSize;
    /**
     * Neighbouring attributes take neighbouring values, e.g. actionBarTabStyle is 2130772017 and
     * actionBarTabBarStyle is 2130772018. Every value must stay distinct, because two names
     * sharing an int could not be told apart by comparing values.
     */
    public static final int actionBarSplitStyle = 2130772022;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130772018;
    public static final int actionBarTabStyle = 2130772017;
    public static final int actionBarTabTextStyle;
    public static final int actionBarWidgetTheme;
    public static final int actionButtonStyle = 2130772032;
    public static final int actionDropDownStyle;
    public static final int actionLayout = 2130772088;
    public static final int actionMenuTextAppearance = 2130772027;
    public static final int actionMenuTextColor = 2130772028;
    public static final int actionModeBackground = 2130772070;
    public static final int actionModeCloseButtonStyle = 2130772069;
    public static final int actionModeCloseDrawable = 2130772072;
    public static final int actionModeCopyDrawable = 2130772074;
    public static final int actionModeCutDrawable = 2130772073;
    public static final int actionModeFindDrawable = 2130772078;
    public static final int actionModePasteDrawable = 2130772075;
    public static final int actionModePopupWindowStyle = 2130772080;
    public static final int actionModeSelectAllDrawable = 2130772076;
    public static final int actionModeShareDrawable = 2130772077;
    public static final int actionModeSplitBackground = 2130772071;
    public static final int actionModeStyle;
    public static final int actionModeWebSearchDrawable = 2130772079;
    public static final int actionOverflowButtonStyle;
    public static final int actionProviderClass = 2130772090;
    public static final int actionViewClass = 2130772089;
    public static final int activityChooserViewStyle = 2130772118;
    public static final int background = 2130772057;
    public static final int backgroundSplit = 2130772059;
    public static final int backgroundStacked = 2130772058;
    public static final int buttonBarButtonStyle = 2130772034;
    public static final int buttonBarStyle = 2130772033;
    public static final int customNavigationLayout = 2130772060;
    public static final int disableChildrenWhenDisabled = 2130772094;
    public static final int displayOptions = 2130772050;
    public static final int divider = 2130772056;
    public static final int dividerHorizontal = 2130772037;
    public static final int dividerPadding = 2130772096;
    public static final int dividerVertical = 2130772036;
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130772082;
    public static final int expandActivityOverflowButtonDrawable = 2130772117;
    public static final int height = 2130772048;
    /**
     * homeAsUpIndicator gets 2130772029 only when the static block runs. That value fills the slot
     * between actionMenuTextColor (2130772028) and textAppearanceLargePopupMenu (2130772030).
     */
    public static final int homeAsUpIndicator;
    public static final int homeLayout = 2130772061;
    public static final int icon = 2130772054;
    public static final int iconifiedByDefault = 2130772100;
    public static final int indeterminateProgressStyle = 2130772063;
    public static final int initialActivityCount = 2130772116;
    public static final int isLightTheme = 2130772099;
    public static final int itemPadding = 2130772065;
    public static final int listChoiceBackgroundIndicator = 2130772086;
    public static final int listPopupWindowStyle = 2130772044;
    public static final int listPreferredItemHeight = 2130772038;
    public static final int listPreferredItemHeightLarge = 2130772040;
    public static final int listPreferredItemHeightSmall = 2130772039;
    public static final int listPreferredItemPaddingLeft = 2130772041;
    public static final int listPreferredItemPaddingRight = 2130772042;
    public static final int logo = 2130772055;
    public static final int navigationMode = 2130772049;
    public static final int paddingEnd = 2130772067;
    public static final int paddingStart = 2130772066;
    public static final int panelMenuListTheme = 2130772085;
    public static final int panelMenuListWidth = 2130772084;
    public static final int popupMenuStyle;
    public static final int popupPromptView = 2130772093;
    public static final int progressBarPadding = 2130772064;
    public static final int progressBarStyle = 2130772062;
    public static final int prompt = 2130772091;
    public static final int queryHint = 2130772101;
    public static final int searchDropdownBackground = 2130772102;
    public static final int searchResultListItemHeight = 2130772111;
    public static final int searchViewAutoCompleteTextView = 2130772115;
    public static final int searchViewCloseIcon = 2130772103;
    public static final int searchViewEditQuery = 2130772107;
    public static final int searchViewEditQueryBackground = 2130772108;
    public static final int searchViewGoIcon = 2130772104;
    /**
     * searchViewSearchIcon receives 2130772105 in the static block, between searchViewGoIcon
     * (2130772104) and searchViewVoiceIcon (2130772106). Inline and static-block fields therefore
     * interleave within one numbering.
     */
    public static final int searchViewSearchIcon;
    public static final int searchViewTextField = 2130772109;
    public static final int searchViewTextFieldRight = 2130772110;
    public static final int searchViewVoiceIcon = 2130772106;
    public static final int selectableItemBackground = 2130772035;
    public static final int showAsAction = 2130772087;
    public static final int showDividers = 2130772095;
    public static final int spinnerDropDownItemStyle = 2130772098;
    public static final int spinnerMode = 2130772092;
    public static final int spinnerStyle = 2130772097;
    public static final int subtitle = 2130772051;
    public static final int subtitleTextStyle = 2130772053;
    public static final int textAllCaps = 2130772119;
    public static final int textAppearanceLargePopupMenu = 2130772030;
    public static final int textAppearanceListItem = 2130772045;
    public static final int textAppearanceListItemSmall = 2130772046;
    public static final int textAppearanceSearchResultSubtitle = 2130772113;
    public static final int textAppearanceSearchResultTitle = 2130772112;
    public static final int textAppearanceSmallPopupMenu = 2130772031;
    public static final int textColorSearchUrl;
    public static final int title = 2130772047;
    public static final int titleTextStyle = 2130772052;
    public static final int windowActionBar = 2130772010;
    public static final int windowActionBarOverlay = 2130772011;
    public static final int windowFixedHeightMajor = 2130772016;
    public static final int windowFixedHeightMinor = 2130772014;
    public static final int windowFixedWidthMajor = 2130772013;
    public static final int windowFixedWidthMinor = 2130772015;
    /**
     * The window attributes hold the lowest values of the class, 2130772010 to 2130772016, while
     * textAllCaps at 2130772119 holds the highest.
     */
    public static final int windowSplitActionBar = 2130772012;

    static {
        // Java rejects a blank static final that is left unassigned or assigned twice. Adding or
        // removing any of the twelve blank fields above therefore needs a matching single line in
        // this block.
        actionBarSize = 2130772024;
        actionBarStyle = 2130772021;
        actionBarTabTextStyle = 2130772019;
        actionBarWidgetTheme = 2130772023;
        actionDropDownStyle = 2130772081;
        actionModeStyle = 2130772068;
        actionOverflowButtonStyle = 2130772020;
        dropDownListViewStyle = 2130772043;
        homeAsUpIndicator = 2130772029;
        popupMenuStyle = 2130772083;
        searchViewSearchIcon = 2130772105;
        // textColorSearchUrl is the last of the twelve blank finals. Its value 2130772114 falls
        // between textAppearanceSearchResultSubtitle (2130772113) and
        // searchViewAutoCompleteTextView (2130772115).
        textColorSearchUrl = 2130772114;
    }
}
