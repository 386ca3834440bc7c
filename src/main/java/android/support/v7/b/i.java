/*
 * Maps string names to the ints 2131165228 through 2131165240, thirteen fields with one value
 * each. The two description fields are blank finals assigned in the static block, so only they are
 * read at runtime rather than inlined into callers.
 */
package android.support.v7.b;

public final class i {
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131165231;
    public static final int abc_action_mode_done = 2131165228;
    public static final int abc_activity_chooser_view_see_all = 2131165238;
    public static final int abc_activitychooserview_choose_application = 2131165237;
    public static final int abc_searchview_description_clear = 2131165234;
    public static final int abc_searchview_description_query = 2131165233;
    public static final int abc_searchview_description_search = 2131165232;
    public static final int abc_searchview_description_submit = 2131165235;
    public static final int abc_searchview_description_voice = 2131165236;
    public static final int abc_shareactionprovider_share_with = 2131165240;
    public static final int abc_shareactionprovider_share_with_application = 2131165239;

    static {
        // abc_action_bar_home_description (2131165229) and abc_action_bar_up_description
        // (2131165230) sit right after abc_action_mode_done (2131165228).
        abc_action_bar_home_description = 2131165229;
        abc_action_bar_up_description = 2131165230;
    }
}
