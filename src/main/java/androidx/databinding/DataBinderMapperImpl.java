/*
 * The static block fills two lookup tables through layout(): LAYOUTS maps a layout id to its name,
 * and TAGS maps the expected root tag back to the id. getDataBinder first checks that the id is in
 * LAYOUTS, then compares the view's tag with the name built from that table, and only then picks
 * the binding constructor in its switch. getLayoutId reads TAGS in the other direction, and
 * convertBrIdToString treats a BR id as an index into BR_NAMES.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.weltevik.lighthouse.R;

import java.util.HashMap;

import app.databinding.AddMemberQrcodeBindingImpl;
import app.databinding.FragmentAddMemberCodeBindingImpl;
import app.databinding.FragmentHostDebugBinding;
import app.databinding.FragmentMessageBindingImpl;
import app.databinding.FragmentNoticeDetailBinding;
import app.databinding.HomeMessageItemBindingImpl;
import app.databinding.ItemClassicDeviceBindingImpl;
import app.databinding.ItemSystemPermissionBindingImpl;
import app.databinding.ItemTeamListBindingImpl;
import app.databinding.LanguageItemBindingImpl;
import app.databinding.MemberItemBinding;
import app.databinding.MemberListBindingImpl;
import app.databinding.MessageItemBinding;
import app.databinding.MessageSettingBindingImpl;
import app.databinding.MineFragmentBindingImpl;
import app.databinding.NoticeListItemBindingImpl;
import app.databinding.NoticeMemberItemBindingImpl;
import app.databinding.TeamItemBinding;
import app.databinding.TeamOperatorBinding;
import app.databinding.UserInfoBinding2;

/**
 * The mapper the data-binding compiler generates and DataBindingUtil instantiates: from a layout id
 * to the binding class of that layout, checked against the root's "layout/<name>_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An id with no entry here is a layout this mapper does not bind, and getDataBinder answers it
   * with null.
   */
  private static final SparseArray<String> LAYOUTS = new SparseArray<>();
  /**
   * Keyed by the full tag: for example, "layout/fragment_mine_0" maps to R.layout.fragment_mine.
   */
  private static final HashMap<String, Integer> TAGS = new HashMap<>();
  /**
   * The name at index n is returned for id n, so the order fixes which id each name answers: 0 is
   * "_all", 4 is "item", 13 is "user".
   */
  private static final String[] BR_NAMES = {"_all", "currentTeam", "device", "host", "item",
      "language", "message", "notice", "permission", "setting", "team", "teamCode", "teamMember", "user"};

  static {
    // Runs once, at class load. A newly data-bound layout needs a line here and, except for the
    // last one, a case in the switch below.
    layout(R.layout.activity_member_list, "activity_member_list");
    layout(R.layout.activity_operator, "activity_operator");
    layout(R.layout.fragment_add_member_code, "fragment_add_member_code");
    layout(R.layout.fragment_add_member_qrcode, "fragment_add_member_qrcode");
    layout(R.layout.fragment_message, "fragment_message");
    layout(R.layout.fragment_message_setting, "fragment_message_setting");
    layout(R.layout.fragment_mine, "fragment_mine");
    layout(R.layout.fragment_notice_detail, "fragment_notice_detail");
    layout(R.layout.fragment_user_info, "fragment_user_info");
    layout(R.layout.item_classic_device, "item_classic_device");
    layout(R.layout.item_home_message, "item_home_message");
    layout(R.layout.item_host, "item_host");
    layout(R.layout.item_member_list, "item_member_list");
    layout(R.layout.item_message, "item_message");
    layout(R.layout.item_notice_list, "item_notice_list");
    layout(R.layout.item_notice_member, "item_notice_member");
    layout(R.layout.item_operator_team_list, "item_operator_team_list");
    layout(R.layout.item_system_general_language, "item_system_general_language");
    layout(R.layout.item_system_permission, "item_system_permission");
    layout(R.layout.item_team_list, "item_team_list");
  }

  /**
   * Writing both directions in one call keeps the two maps in step. The "_0" suffix is the only
   * tag form stored.
   */
  private static void layout(int id, String name) {
    LAYOUTS.put(id, name);
    TAGS.put("layout/" + name + "_0", id);
  }

  /**
   * Package-private, so only code inside androidx.databinding can create the mapper.
   */
  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout returns null before the view is touched, so its tag is never checked.
    String name = LAYOUTS.get(layoutId);
    if (name == null) {
      return null;
    }
    // A known layout whose root has no tag is an error, not a silent null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Asking for item_message on a view tagged "layout/item_host_0" ends here, naming item_message
    // and the received tag.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // The binding class names do not follow the layout names (item_host gives
    // FragmentHostDebugBinding), so this switch is the only link between them.
    switch (layoutId) {
      case R.layout.activity_member_list: return new MemberListBindingImpl(component, view);
      case R.layout.activity_operator: return new TeamOperatorBinding(component, view);
      case R.layout.fragment_add_member_code: return new FragmentAddMemberCodeBindingImpl(component, view);
      case R.layout.fragment_add_member_qrcode: return new AddMemberQrcodeBindingImpl(component, view);
      case R.layout.fragment_message: return new FragmentMessageBindingImpl(component, view);
      case R.layout.fragment_message_setting: return new MessageSettingBindingImpl(component, view);
      case R.layout.fragment_mine: return new MineFragmentBindingImpl(component, view);
      case R.layout.fragment_notice_detail: return new FragmentNoticeDetailBinding(component, view);
      case R.layout.fragment_user_info: return new UserInfoBinding2(component, view);
      case R.layout.item_classic_device: return new ItemClassicDeviceBindingImpl(component, view);
      case R.layout.item_home_message: return new HomeMessageItemBindingImpl(component, view);
      case R.layout.item_host: return new FragmentHostDebugBinding(component, view);
      case R.layout.item_member_list: return new MemberItemBinding(component, view);
      case R.layout.item_message: return new MessageItemBinding(component, view);
      case R.layout.item_notice_list: return new NoticeListItemBindingImpl(component, view);
      case R.layout.item_notice_member: return new NoticeMemberItemBindingImpl(component, view);
      case R.layout.item_operator_team_list: return new TeamItemBinding(component, view);
      case R.layout.item_system_general_language: return new LanguageItemBindingImpl(component, view);
      case R.layout.item_system_permission: return new ItemSystemPermissionBindingImpl(component, view);
      // Only item_team_list reaches the default. The check above has already returned null for ids
      // outside LAYOUTS, and the other nineteen layouts each have a case.
      default: return new ItemTeamListBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no layout here has a <merge> root
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from TAGS such as "layout/item_host_1", gives 0.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Negative or too-large ids give null; with fourteen names, 13 gives "user" and 14 gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
