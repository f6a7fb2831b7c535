/*
 * Builds the home tab's view, fills a Wi-Fi list from the system's latest scan results and turns
 * the view model's commands into actions. Commands arrive through the view model's event LiveData.
 * onEvent opens screens itself and hands scans and the permission request to the hosting
 * MainActivity, whose result comes back through onPermissionResult to reload the list.
 */
package com.zennora.duoduo.ui.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsalix.basemvvm.utils.NetworkUtils;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.bean.WifiBean;
import com.zennora.duoduo.databinding.FragmentHomeBinding;
import com.zennora.duoduo.ui.MainActivity;

import java.util.ArrayList;

/**
 * The home tab: the Wi-Fi networks around (from the last scan), the network state and the tool
 * entries. Pull to refresh scans again.
 */
public class HomeFragment extends Fragment {

    public FragmentHomeBinding binding;
    public HomeFragmentViewModel viewModel;
    public WifiListAdapter adapter;
    /**
     * The same list object goes to the adapter at creation and again on each load, and it is
     * refilled in place.
     */
    public ArrayList<WifiBean> wifiList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(3, viewModel);
        viewModel.event.observe(getViewLifecycleOwner(), this::onEvent);

        adapter = new WifiListAdapter(binding.rvWifiList, wifiList, null);
        binding.rvWifiList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvWifiList.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // startScan only starts a scan, so the list loaded right after holds the results the
            // system already had. The spinner stops at once instead of waiting for the new scan.
            wifiManager().startScan();
            loadWifiList();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        loadWifiList();
        return binding.getRoot();
    }

    public final void onEvent(Object event) {
        // Returning on null also ends the second call that setValue(null) below makes on this same
        // observer.
        if (event == null) {
            return;
        }
        // Cleared so that a new observer does not run the same command again.
        viewModel.event.setValue(null);
        // Any value other than a Class, SCAN or LOCATION_PERMISSION is dropped. SCAN casts the
        // host to MainActivity, so the fragment works only inside that activity.
        if (event instanceof Class) {
            startActivity(new Intent(requireContext(), (Class<?>) event));
        } else if (HomeFragmentViewModel.SCAN.equals(event)) {
            ((MainActivity) requireActivity()).startScan();
        } else if (HomeFragmentViewModel.LOCATION_PERMISSION.equals(event)) {
            // Request code 0: MainActivity hands the result back through onPermissionResult.
            requireActivity().requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 0);
        }
    }

    public final WifiManager wifiManager() {
        return (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Lists the last scan's networks with a name. Without location permission the system gives no
     * scan results, so the list stays empty and the placeholder shows.
     */
    public final void loadWifiList() {
        // requireContext throws when the fragment is not attached; onPermissionResult checks
        // binding before calling here.
        Context context = requireContext();
        // The list is cleared first, so without permission it ends up empty rather than showing an
        // earlier load.
        wifiList.clear();
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            WifiInfo info = wifiManager().getConnectionInfo();
            // The connected network's name, used below to mark its entry; null when there is no
            // connection info.
            String current = info == null ? null : info.getSSID();
            for (ScanResult result : wifiManager().getScanResults()) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                WifiBean bean = new WifiBean();
                bean.setName(result.SSID);
                // A WEP, PSK or EAP tag in the capabilities string marks the network as secured.
                // For example, "[WPA2-PSK-CCMP][ESS]" gives type 1 and "[ESS]" gives type 0.
                boolean secured = result.capabilities != null && (result.capabilities.contains("WEP")
                        || result.capabilities.contains("PSK") || result.capabilities.contains("EAP"));
                bean.setType(secured ? 1 : 0);
                // Signal levels 0 to 4 match the icons ic_wifi_0 to ic_wifi_4.
                bean.setLevel(WifiManager.calculateSignalLevel(result.level, 5));
                // getSSID gives the name in quotes.
                bean.setContent(getString(("\"" + result.SSID + "\"").equals(current) ? R.string.wifi_connected
                        : secured ? R.string.wifi_secured : R.string.wifi_open));
                wifiList.add(bean);
            }
        }
        adapter.setNewData(wifiList);
        binding.tvPlaceholder.setVisibility(wifiList.isEmpty() ? View.VISIBLE : View.GONE);
        viewModel.networkStatus.setValue(NetworkUtils.isNetworkConnected(context));
    }

    /**
     * Joins the network of a scanned Wi-Fi QR code. type is the code's T: field (WPA, WEP or
     * nopass); an empty password also means an open network.
     */
    public void connectWifi(String name, String type, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + name + "\"";
        if ("WEP".equalsIgnoreCase(type)) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("nopass".equalsIgnoreCase(type) || TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any other type, such as WPA, reaches this branch and sets the pre-shared key.
            config.preSharedKey = "\"" + password + "\"";
        }
        WifiManager wifiManager = wifiManager();
        // addNetwork returns the new network's id, which enableNetwork then connects to. true asks
        // the system to disable the other configured networks so that it tries this one.
        wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
    }

    public void onPermissionResult() {
        // binding stays null until onCreateView has run, so a result that arrives before the view
        // exists is ignored.
        if (binding != null) {
            loadWifiList();
        }
    }
}
