/*
 * Maps layout names to fixed ints through twenty-five fields. Twenty-four of them fill 2130903040
 * through 2130903063 with one value each, plus support_simple_spinner_dropdown_item at 2130903070
 * after a gap. Sixteen are blank finals set in the static block and read at runtime, while the
 * nine inline ones are compile-time constants copied into callers.
 */
package android.support.v7.b;

public final class h {
    public static final int abc_action_bar_decor;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay;
    public static final int abc_action_bar_home;
    public static final int abc_action_bar_tab;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_view_list_nav_layout;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor;
    /**
     * This value lies outside the contiguous run; nothing in the class assigns 2130903064 to
     * 2130903069.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903070;

    static {
        // A blank final left unassigned here would fail to compile, so each of the sixteen blank
        // declarations above needs exactly one line in this block.
        abc_action_bar_decor = 2130903040;
        abc_action_bar_decor_overlay = 2130903042;
        abc_action_bar_home = 2130903043;
        abc_action_bar_tab = 2130903044;
        abc_action_bar_title_item = 2130903046;
        abc_action_bar_view_list_nav_layout = 2130903047;
        abc_action_menu_item_layout = 2130903048;
        abc_action_menu_layout = 2130903049;
        abc_expanded_menu_layout = 2130903055;
        abc_list_menu_item_checkbox = 2130903056;
        abc_list_menu_item_icon = 2130903057;
        abc_list_menu_item_layout = 2130903058;
        abc_list_menu_item_radio = 2130903059;
        abc_popup_menu_item_layout = 2130903060;
        abc_search_dropdown_item_icons_2line = 2130903061;
        abc_simple_decor = 2130903063;
    }
}
