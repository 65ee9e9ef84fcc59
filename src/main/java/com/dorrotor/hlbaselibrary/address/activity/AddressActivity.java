/*
 * Lets the user pick an administrative area at one of three levels (province, city, county) on a
 * two-grid screen, and returns the result through EventBus tagged with the caller's request code.
 * launchFull packs the options into extras, and initView reads them back, builds both adapters,
 * and loads the cached area tree off the main thread into onAddressesLoaded. Taps in the lower
 * grid either move level forward through refreshList or reach chooseAddress. In single-pick mode
 * chooseAddress finishes at once and keeps per-user history; otherwise it appends to the upper
 * grid until submit posts the whole list. level, the selected* beans and the chosen lists are
 * shared state that every handler reads.
 */
package com.dorrotor.hlbaselibrary.address.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.AddressAdapter;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.AddressBeanExternal;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择接口
 */
public class AddressActivity extends HLBaseActivity {

  /**
   * Delegates to launchFull with onlyCity set to false.
   */
  public static void launch(Context context, String title, int max, boolean isSumModel,
      List<Address> addresses, int requestCode) {
    launchFull(context, title, max, isSumModel, null, requestCode, false);
  }

  /**
   * The extras use the keys that initView reads back; isSumModel travels as "isNeedAll", which
   * puts an "all" entry at the top of each list. Preselected addresses go as a Gson JSON string
   * only when non-empty, and initView restores them only when max exceeds 1. The result comes back
   * over EventBus rather than onActivityResult, so requestCode is passed as an extra.
   */
  public static void launchFull(Context context, String title, int max, boolean isSumModel,
      List<Address> addresses, int requestCode, boolean onlyCity) {
    Intent intent = new Intent(context, AddressActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("max", max);
    intent.putExtra("isNeedAll", isSumModel);
    intent.putExtra("requestCode", requestCode);
    intent.putExtra("isOnlyCity", onlyCity);
    if (!ListUtil.isEmpty(addresses)) {
      intent.putExtra("addressSelected", GsonUtils.getGson().toJson(addresses));
    }
    context.startActivity(intent);
  }

  @BindView(R2.id.recyclerViewUp)
  public RecyclerView recyclerViewUp;
  @BindView(R2.id.addressUp)
  public View addressUp;
  @BindView(R2.id.addressUpTitle)
  public TextView addressUpTitle;
  @BindView(R2.id.recyclerViewDown)
  public RecyclerView recyclerViewDown;
  @BindView(R2.id.addressProvince)
  public TextView addressProvince;
  @BindView(R2.id.addressCity)
  public TextView addressCity;
  @BindView(R2.id.addressCounty)
  public TextView addressCounty;
  @BindView(R2.id.addressSelectCover)
  public View addressSelectCover;
  @BindView(R2.id.backUpLevel)
  public View backUpLevel;
  @BindView(R2.id.hlBaseLoginBTSubmit)
  public Button confirm;
  @BindView(R2.id.toolbar)
  public HLCommonToolbar toolbar;

  /**
   * upAdapter fills the upper three-column grid with chosen entries, or with history when only one
   * pick is allowed. downAdapter fills the lower four-column grid with the options for the current
   * level.
   */
  public AddressAdapter upAdapter;
  public AddressAdapter downAdapter;
  /**
   * chosenBeans is the list handed to upAdapter, and its size drives the "selected n of max" label
   * and the cover. chosenAddresses holds the full Address objects that submit posts. An upper-grid
   * tap removes the same position from both lists, so the two are expected to stay in step.
   */
  public List<AddressBean> chosenBeans = new ArrayList<>();
  public List<Address> chosenAddresses = new ArrayList<>();
  /**
   * downAdapter's list; refreshList clears and refills it in place, so the adapter keeps the same
   * reference.
   */
  public List<AddressBean> currentBeans = new ArrayList<>();
  /**
   * Top-level groups read from the cache; flattening each group's getItemsList gives the level-0
   * options.
   */
  public List<AddressBeanExternal> areaList = new ArrayList<>();
  /**
   * Records the path taken: at level 1 refreshList reads selectedProvince's sub-areas, and at
   * level 2 selectedCity's.
   */
  public AddressBean selectedProvince;
  public AddressBean selectedCity;
  public AddressBean selectedCounty;
  /**
   * Gson needs this token to rebuild List<Address>, because the element type is erased at runtime.
   */
  public Type addressListType = new TypeToken<List<Address>>() {
  }.getType();
  /**
   * A maxCount of 1 means a single pick that ends the screen immediately; larger values allow
   * multiple picks until the submit button is pressed.
   */
  public int maxCount, requestCode;
  public boolean isNeedAll = true;
  public boolean onlyCity = false;
  public int level = 0; // 0选择省，1选择市，2选择区县

  @Override
  public int getLayoutId() {
    return R.layout.hlbase_activity_address;
  }

  /**
   * Runs on the main thread once loading ends. A null or empty tree shows a toast and closes the
   * screen. In single mode, the upper area lists the stored history only for a logged-in user,
   * with onlyCity off and isNeedAll on; the history is read from the "addressModule" store under
   * the user id. In every other single-mode case the upper area is hidden.
   */
  public void onAddressesLoaded(List<AddressBeanExternal> returnList) {
    ProgressDialogManager.stopProgressBar();
    if (ListUtil.isEmpty(returnList)) {
      showToast("没有地址数据");
      finish();
      return;
    }
    areaList = returnList;
    if (maxCount == 1) {
      // 需要展示用户的历史选择，因为只有一个值，是赋值操作
      if (UserSession.isLoggedIn() && !onlyCity && isNeedAll) {
        String localAddress = MMKVHelper.getInstance("addressModule")
            .getString(UserSession.getLoginInfo().getUserId());
        if (TextUtils.isEmpty(localAddress)) {
          addressUp.setVisibility(View.GONE);
        } else {
          addressUpTitle.setText(getString(R.string.history));
          chosenAddresses.addAll(GsonUtils.fromJson(localAddress, addressListType));
          for (Address address : chosenAddresses) {
            AddressBean showBean = address.getAddressToShow();
            upAdapter.addData(showBean);
          }
          upAdapter.notifyDataSetChanged();
        }
      } else {
        addressUp.setVisibility(View.GONE);
      }
    }
    refreshList();
    // Only multi mode gets the count label, since in single mode addressUpTitle carries the
    // history heading.
    if (maxCount != 1) {
      updateSelectedStatus();
    }
  }

  /**
   * The cover appears exactly when the chosen count equals maxCount and then absorbs taps with a
   * limit toast. For example, with max 3 and 3 chosen it shows; removing one hides it.
   */
  public final void updateSelectedStatus() {
    addressSelectCover.setVisibility(maxCount == chosenBeans.size() ? View.VISIBLE : View.GONE);
    addressUpTitle.setText(
        getString(R.string.hlbase_address_selected, chosenBeans.size(), maxCount));
  }

  /**
   * Rebuilds currentBeans for the current level by concatenating each group's items: from areaList
   * at level 0, from selectedProvince at level 1, and from selectedCity at level 2. With
   * isNeedAll, an "all" bean is inserted at index 0, so every real option sits one grid position
   * later, which the click handler allows for. The back control is hidden only at level 0, and any
   * other level value changes nothing.
   */
  public final void refreshList() {
    switch (level) {
      case 0:
        backUpLevel.setVisibility(View.GONE);
        currentBeans.clear();
        for (int i = 0; i < areaList.size(); i++) {
          currentBeans.addAll(areaList.get(i).getItemsList());
        }
        if (isNeedAll) {
          currentBeans.add(0, new AddressBean("全国"));
        }
        downAdapter.notifyDataSetChanged();
        updateLevelTabs();
        break;
      case 1:
        backUpLevel.setVisibility(View.VISIBLE);
        currentBeans.clear();
        for (int i = 0; i < selectedProvince.getSubAreas().size(); i++) {
          currentBeans.addAll(selectedProvince.getSubAreas().get(i).getItemsList());
        }
        if (isNeedAll) {
          currentBeans.add(0, new AddressBean("全省"));
        }
        downAdapter.notifyDataSetChanged();
        updateLevelTabs();
        break;
      case 2:
        backUpLevel.setVisibility(View.VISIBLE);
        currentBeans.clear();
        for (int i = 0; i < selectedCity.getSubAreas().size(); i++) {
          currentBeans.addAll(selectedCity.getSubAreas().get(i).getItemsList());
        }
        if (isNeedAll) {
          currentBeans.add(0, new AddressBean("全市"));
        }
        downAdapter.notifyDataSetChanged();
        updateLevelTabs();
        break;
    }
  }

  /**
   * Deselects all three tabs, then selects the one for level. It only ever makes a tab visible, so
   * a tab stays shown once its level has been reached.
   */
  public final void updateLevelTabs() {
    addressProvince.setSelected(false);
    addressCity.setSelected(false);
    addressCounty.setSelected(false);
    switch (level) {
      case 0:
        addressProvince.setSelected(true);
        addressProvince.setVisibility(View.VISIBLE);
        break;
      case 1:
        addressCity.setSelected(true);
        addressCity.setVisibility(View.VISIBLE);
        break;
      case 2:
        addressCounty.setSelected(true);
        addressCounty.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Reads the launch extras with defaults of max 1, isNeedAll true, onlyCity false and requestCode
   * 3. The loaded-data callback and the click handlers depend on these fields.
   */
  @Override
  public void initView() {
    toolbar.setTitle(getIntent().getStringExtra("title"));
    maxCount = getIntent().getIntExtra("max", 1);
    isNeedAll = getIntent().getBooleanExtra("isNeedAll", true);
    onlyCity = getIntent().getBooleanExtra("isOnlyCity", false);
    requestCode = getIntent().getIntExtra("requestCode", 3);

    // Preselections are restored only in multi mode and are flagged chosen so the grid renders
    // them as selected. Single mode hides confirm, because a pick closes the screen by itself.
    if (maxCount > 1) {
      String chosenAddress = getIntent().getStringExtra("addressSelected");
      if (!TextUtils.isEmpty(chosenAddress)) {
        chosenAddresses.addAll(GsonUtils.getGson().fromJson(chosenAddress, addressListType));
        for (Address address : chosenAddresses) {
          AddressBean addressBean = address.getAddressToShow();
          addressBean.setChosen(true);
          chosenBeans.add(addressBean);
        }
      }
    } else if (maxCount == 1) {
      confirm.setVisibility(View.GONE);
    }

    recyclerViewUp.setLayoutManager(new GridLayoutManager(mContext, 3));
    upAdapter = new AddressAdapter(chosenBeans);
    upAdapter.selectMode = true;
    recyclerViewUp.setAdapter(upAdapter);
    recyclerViewUp.setMinimumHeight(ConvertUtils.dp2px(60));
    // Tapping an upper item removes it. In single mode these items are history, so the user's
    // stored history key is deleted; in multi mode the matching Address is dropped.
    upAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (maxCount == 1) {
        MMKVHelper.getInstance("addressModule").remove(UserSession.getLoginInfo().getUserId());
      } else {
        chosenAddresses.remove(position);
      }
      chosenBeans.remove(position);
      upAdapter.notifyItemRemoved(position);
      updateSelectedStatus();
    });

    recyclerViewDown.setLayoutManager(new GridLayoutManager(mContext, 4));
    downAdapter = new AddressAdapter(currentBeans);
    recyclerViewDown.setAdapter(downAdapter);
    // The meaning of position depends on level and on whether index 0 holds the "all" entry.
    downAdapter.setOnItemClickListener((adapter, view, position) -> {
      switch (level) {
        case 0:
          if (isNeedAll) {
            if (position == 0) {
              // 选择的全国 （暂时不处理）
            } else if (position < currentBeans.size()) {
              // Moving to level 1 makes refreshList list this province's cities.
              selectedProvince = currentBeans.get(position);
              level = 1;
              refreshList();
            }
          } else {
            // Without the "all" entry, positions map directly to real options.
            selectedProvince = currentBeans.get(position);
            level = 1;
            refreshList();
          }
          break;
        case 1:
          if (isNeedAll) {
            if (position == 0) {
              // 选择的全省
              AddressBean localBean = new AddressBean(selectedProvince.getName());
              Address address = new Address(localBean, null, null);
              if (maxCount == 1) {
                chooseAddress(this, address);
              } else {
                boolean isChosen = false;
                for (Address address1 : chosenAddresses) {
                  if (localBean.equals(address1.getProvince())) {
                    localBean.setChosen(true);
                    isChosen = true;
                  }
                }
                if (isChosen) {
                  showToast("不能重复选择");
                } else {
                  chooseAddress(this, address);
                }
              }
            } else if (position < currentBeans.size()) {
              // With isNeedAll, a city tap completes the pick in single or city-only mode and
              // otherwise descends to counties.
              selectedCity = currentBeans.get(position);
              AddressBean localBean = new AddressBean(selectedCity.getName());
              Address address = new Address(selectedProvince, localBean, null);
              if (maxCount == 1 || onlyCity) {
                chooseAddress(this, address);
              } else {
                level = 2;
                refreshList();
              }
            }
          } else {
            // Here only onlyCity stops at the city, so even single mode continues to the county
            // level.
            selectedCity = currentBeans.get(position);
            AddressBean localBean = new AddressBean(selectedCity.getName());
            Address address = new Address(selectedProvince, localBean, null);
            if (onlyCity) {
              chooseAddress(this, address);
            } else {
              level = 2;
              refreshList();
            }
          }
          break;
        case 2:
          if (isNeedAll) {
            if (position == 0) {
              // 选择的全市
              AddressBean localBean = new AddressBean(selectedCity.getName());
              Address address = new Address(selectedProvince, localBean, null);
              if (maxCount == 1) {
                chooseAddress(this, address);
              } else {
                boolean isChosen = false;
                for (Address address1 : chosenAddresses) {
                  if (localBean.equals(address1.getCity())) {
                    localBean.setChosen(true);
                    isChosen = true;
                  }
                }
                if (isChosen) {
                  showToast("不能重复选择");
                } else {
                  chooseAddress(this, address);
                }
              }
            } else if (position < currentBeans.size()) {
              // A county tap always completes the address.
              selectedCounty = currentBeans.get(position);
              AddressBean localBean = new AddressBean(selectedCounty.getName());
              Address address = new Address(selectedProvince, selectedCity, localBean);
              chooseAddress(this, address);
            }
          } else {
            selectedCounty = currentBeans.get(position);
            // This branch copies the county's code as well as its name into the new bean.
            AddressBean localBean = new AddressBean(selectedCounty.getCode(), selectedCounty.getName());
            Address address = new Address(selectedProvince, selectedCity, localBean);
            chooseAddress(this, address);
          }
          break;
      }
    });
    // The progress dialog stays up until onAddressesLoaded stops it.
    ProgressDialogManager.startProgressBar(mContext);
    // 读取缓存的地址数据，完成后交给 onAddressesLoaded 处理
    Flowable<String> observable = Flowable.just("").subscribeOn(Schedulers.io());
    io.reactivex.functions.Function<String, List<AddressBeanExternal>> mapper = s -> {
      List<AddressBeanExternal> returnList = new ArrayList<>();
      String localAddress = MMKVHelper.getInstance("addressModule")
          .getString("address");
      if (!TextUtils.isEmpty(localAddress)) {
        Type rsType = new TypeToken<List<AddressBeanExternal>>() {
        }.getType();
        returnList = GsonUtils.fromJson(localAddress, rsType);
      }
      return returnList;
    };
    Flowable<List<AddressBeanExternal>> map = observable.map(mapper);
    rxDisposable.add(map.observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onAddressesLoaded, this::handleRequestError));
  }

  /**
   * In single mode, for a logged-in user, the pick is moved to the front of the stored history
   * after removing an equal entry and keeping at most two older ones. For example, [A,B,C] plus D
   * gives [D,A,B], and re-picking B gives [B,A,C]. The event is posted and the screen closes
   * whether or not anyone is logged in. Multi mode rejects an address equal to one already chosen;
   * otherwise it appends the address and a chosen bean.
   */
  public static void chooseAddress(AddressActivity activity, Address address) {
    if (activity.maxCount == 1) {
      if (UserSession.isLoggedIn()) {
        String localAddress = MMKVHelper.getInstance("addressModule")
            .getString(UserSession.getLoginInfo().getUserId());
        List<Address> addressList = GsonUtils
            .fromJson(localAddress, activity.addressListType);
        // Gson returns null when nothing has been stored, so a fresh list is started.
        if (addressList == null) {
          addressList = new ArrayList<>();
        }
        addressList.remove(address);
        if (addressList.size() > 2) {
          // subList is a view backed by the list, so the add at index 0 below still works on it.
          addressList = addressList.subList(0, 2);
        }
        // 存储行政区对象以清空hierarchy字段，节省存储量
        activity.clearSubAreas(address);
        addressList.add(0, address);
        MMKVHelper.getInstance("addressModule")
            .put(UserSession.getLoginInfo().getUserId(), GsonUtils.toJson(addressList));
      }
      EventBus.getDefault().post(new MessageEvent(activity.requestCode, address));
      activity.finish();
    } else {
      if (activity.chosenAddresses.contains(address)) {
        activity.showToast("不能重复选择");
      } else {
        activity.chosenAddresses.add(address);
        AddressBean chosenBean = address.getAddressToShow();
        chosenBean.setChosen(true);
        activity.upAdapter.addData(chosenBean);
        activity.updateSelectedStatus();
      }
    }
  }

  /**
   * Each level is checked for null before clearing. The lists are cleared in place, so any holder
   * of the same bean objects sees them emptied, including selectedProvince and selectedCity, which
   * Address instances built here share.
   */
  public final void clearSubAreas(Address address) {
    if (address != null) {
      if (address.getProvince() != null && address.getProvince().getSubAreas() != null) {
        address.getProvince().getSubAreas().clear();
      }
      if (address.getCity() != null && address.getCity().getSubAreas() != null) {
        address.getCity().getSubAreas().clear();
      }
      if (address.getCounty() != null && address.getCounty().getSubAreas() != null) {
        address.getCounty().getSubAreas().clear();
      }
    }
  }

  /**
   * A tab tap jumps straight to that level. refreshList at level 1 or 2 reads selectedProvince or
   * selectedCity.
   */
  @OnClick({R2.id.addressProvince, R2.id.addressCity, R2.id.addressCounty, R2.id.addressUpClear,
      R2.id.backUpLevel, R2.id.hlBaseLoginBTSubmit, R2.id.addressSelectCover})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.addressProvince) {
      level = 0;
      refreshList();
    } else if (id == R.id.addressCity) {
      level = 1;
      refreshList();
    } else if (id == R.id.addressCounty) {
      level = 2;
      refreshList();
    } else if (id == R.id.addressUpClear) {
      // Confirmation is asked only when something is listed. Single mode deletes the stored
      // history and hides the upper area; multi mode empties both lists and refreshes the label.
      if (!ListUtil.isEmpty(chosenBeans)) {
        new AlertDialog.Builder(mContext)
            .setTitle("确认")
            .setMessage("确定清空吗")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                if (maxCount == 1) {
                  MMKVHelper.getInstance("addressModule")
                      .remove(UserSession.getLoginInfo().getUserId());
                  addressUp.setVisibility(View.GONE);
                } else {
                  chosenAddresses.clear();
                  upAdapter.getData().clear();
                  upAdapter.notifyDataSetChanged();
                  updateSelectedStatus();
                }
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            })
            .show();
      }
    } else if (id == R.id.backUpLevel) {
      // Steps back one level and never goes below province.
      if (this.level > 0) {
        this.level--;
        refreshList();
      }
    } else if (id == R.id.hlBaseLoginBTSubmit) {
      // Sub-areas are cleared only now, as the screen is closing and no longer browses them.
      for (Address address : chosenAddresses) {
        clearSubAreas(address);
      }
      // The multi-mode result is the whole chosenAddresses list, possibly empty, whereas single
      // mode posts one Address.
      EventBus.getDefault().post(new MessageEvent(requestCode, chosenAddresses));
      finish();
    } else if (id == R.id.addressSelectCover) {
      // The cover sits over the lower grid only when the limit is reached.
      showToast("已达选择上限");
    }
  }
}
