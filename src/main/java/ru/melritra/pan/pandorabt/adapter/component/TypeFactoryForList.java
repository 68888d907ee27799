/*
 * Maps each list item model to an integer view type, and maps those view types back to view
 * holders, so one adapter can show many kinds of row. Every typeOf method returns a layout
 * resource ID. That ID serves as the view type and is also the key that createViewHolder switches
 * on to build the matching holder. The two halves share no state. They stay in step only because
 * each layout returned by a typeOf method also has its own case in the switch. A view type with no
 * case ends in TypeNotSupportedException, never in a null holder.
 */
package ru.melritra.pan.pandorabt.adapter.component;

import android.annotation.SuppressLint;
import android.view.View;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.CarBrandViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.CarModelViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.ControlButtonViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.DtcErrorViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.DtcMainInfoViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.EditBtItemModel;
import ru.melritra.pan.pandorabt.adapter.entity.SignalLogViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.StringItemModel;
import ru.melritra.pan.pandorabt.adapter.entity.periph.PeripheralDeviceItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.AutostartScheduleDaySettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.CenterTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.EditStringProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputLogicTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntFuelDialogSelectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarWithExtremeValuesProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TimeDialogSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleDialogDoubleEditProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.AbstractItemViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.CarBrandViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.CarModelViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.ControlButtonViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.DtcErrorViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.DtcMainInfoViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.EditBtViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.PeripheralDeviceViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.SignalLogViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.StringViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.AutostartScheduleSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.BooleanSwitchProtectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.BooleanSwitchSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.CenterTitleSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.EditStringProtectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.InputIntSwitchSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.InputLogicTitleSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.InputTitleSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntDialogSelectProtectedSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntFuelDialogSelectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntLikeFloatSeekbarProtectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntLikeFloatSeekbarSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntSeekbarProtectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntSeekbarSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.IntSeekbarWithExtremeValuesProtectSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.OutputIntSwitchSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.OutputTitleSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TimeDialogSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TitleDialogEditProtectedSettingViewHolder;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TitleSettingViewHolder;

/**
 * Has no fields, so one instance can serve any number of lists. Adding a row kind takes a typeOf
 * method here and a matching case in createViewHolder. Without the case, building a holder for the
 * new row throws.
 */
public class TypeFactoryForList implements TypeFactory {

    /**
     * Picks the holder class from viewType alone; the passed view is not inspected and goes
     * unchanged to the holder constructor. Each of the 29 cases pairs with exactly one typeOf
     * method below. For example, the ID returned by typeOfCarModel reaches the CarModelViewHolder
     * case. The DefaultLocale suppression covers the String.format call in the default branch,
     * which formats with the device's default locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public AbstractItemViewHolder createViewHolder(View view, int viewType) {
        // Left without an initial value: every case assigns it and the default throws, so Java's
        // definite-assignment rule accepts the return below.
        AbstractItemViewHolder holder;
        // Java allows R.layout fields as case labels only while they are compile-time constants.
        // No two labels may share a value, or the switch would not compile.
        switch (viewType) {
            // Rows outside the settings region; each pairs with the typeOf method of the same
            // model, such as typeOfEditBtItem for this case.
            case R.layout.list_view_master_edit_setting_item:
                holder = new EditBtViewHolder(view);
                break;
            case R.layout.list_view_string_item:
                holder = new StringViewHolder(view);
                break;

            case R.layout.list_view_car_brand:
                holder = new CarBrandViewHolder(view);
                break;
            case R.layout.list_view_car_model:
                holder = new CarModelViewHolder(view);
                break;

            // Log, DTC, control button and peripheral rows follow the same one-layout-per-holder
            // rule as the rows above.
            case R.layout.view_signal_log:
                holder = new SignalLogViewHolder(view);
                break;

            case R.layout.view_dtc_main_info:
                holder = new DtcMainInfoViewHolder(view);
                break;

            case R.layout.view_dtc_error:
                holder = new DtcErrorViewHolder(view);
                break;

            case R.layout.view_control_button:
                holder = new ControlButtonViewHolder(view);
                break;

            case R.layout.view_peripheral_device:
                holder = new PeripheralDeviceViewHolder(view);
                break;

            // region setting views
            case R.layout.view_autostart_schedule_setting:
                // Setting rows grouped as protected. The time dialog row sits in this group,
                // although its holder and model names do not say protected.
                holder = new AutostartScheduleSettingViewHolder(view);
                break;
            case R.layout.view_boolean_switch_protect_setting:
                holder = new BooleanSwitchProtectSettingViewHolder(view);
                break;
            case R.layout.view_edit_string_protect_setting:
                holder = new EditStringProtectSettingViewHolder(view);
                break;
            case R.layout.view_int_dialog_protect_setting:
                holder = new IntDialogSelectProtectedSettingViewHolder(view);
                break;
            case R.layout.view_int_like_float_seekbar_protect_setting:
                holder = new IntLikeFloatSeekbarProtectSettingViewHolder(view);
                break;
            case R.layout.view_int_seekbar_protect_setting:
                holder = new IntSeekbarProtectSettingViewHolder(view);
                break;
            case R.layout.view_int_seekbar_with_extreme_values_protect_setting:
                holder = new IntSeekbarWithExtremeValuesProtectSettingViewHolder(view);
                break;
            // Reached through typeOfTitleDialogDoubleEditProtected, so the DoubleEdit model is
            // shown by this holder.
            case R.layout.view_title_dialog_edit_setting:
                holder = new TitleDialogEditProtectedSettingViewHolder(view);
                break;
            // Reached through typeOfTimeDialog. Its layout name carries protect, while the model
            // passed to that method is TimeDialogSettingItem.
            case R.layout.view_time_dialog_protect_setting:
                holder = new TimeDialogSettingViewHolder(view);
                break;

            // unprotected
            case R.layout.view_boolean_switch_setting:
                // Unprotected setting rows. Their layouts pair with typeOfBooleanSwitch through
                // typeOfIntLikeFloatSeekbar, in a different order from the methods below.
                holder = new BooleanSwitchSettingViewHolder(view);
                break;
            case R.layout.view_input_title_setting:
                holder = new InputTitleSettingViewHolder(view);
                break;
            case R.layout.view_output_title_setting:
                holder = new OutputTitleSettingViewHolder(view);
                break;
            // Shows OutputIntSwitchSettingItem rows, since typeOfOutputIntSwitch returns this
            // layout.
            case R.layout.view_output_switch_setting:
                holder = new OutputIntSwitchSettingViewHolder(view);
                break;
            case R.layout.view_title_setting:
                holder = new TitleSettingViewHolder(view);
                break;
            case R.layout.view_center_title_setting:
                holder = new CenterTitleSettingViewHolder(view);
                break;
            case R.layout.view_input_logic_setting:
                holder = new InputLogicTitleSettingViewHolder(view);
                break;
            case R.layout.view_int_seekbar_setting:
                holder = new IntSeekbarSettingViewHolder(view);
                break;
            case R.layout.view_int_fuel_setting:
                holder = new IntFuelDialogSelectSettingViewHolder(view);
                break;
            // Shows InputIntSwitchSettingItem rows, since typeOfInputIntSwitch returns this
            // layout.
            case R.layout.view_input_switch_setting:
                holder = new InputIntSwitchSettingViewHolder(view);
                break;
            case R.layout.view_int_like_float_seekbar_setting:
                holder = new IntLikeFloatSeekbarSettingViewHolder(view);
                break;
            // endregion
            default:
                // Reached only for IDs that no typeOf method here returns, such as 0 or a layout
                // from another adapter. The number is written in decimal, so viewType 0 gives the
                // message "LayoutType: 0".
                throw TypeNotSupportedException.create(String.format("LayoutType: %d", viewType));
        }
        // Never null, because every path either assigns a new holder or throws.
        return holder;
    }

    /**
     * Returns the same ID for every EditBtItemModel, null included, since the argument is not
     * read. createViewHolder turns that ID into an EditBtViewHolder.
     */
    @Override
    public int typeOfEditBtItem(EditBtItemModel item) {
        return R.layout.list_view_master_edit_setting_item;
    }

    /**
     * Every string row gets one shared view type, so the list can recycle string rows into one
     * another.
     */
    @Override
    public int typeOfStringItem(StringItemModel stringItemModel) {
        return R.layout.list_view_string_item;
    }

    /**
     * Car brand and car model rows get separate layouts, so their holders are never reused for
     * each other.
     */
    @Override
    public int typeOfCarBrand(CarBrandViewModel carBrandViewModel) {
        return R.layout.list_view_car_brand;
    }

    @Override
    public int typeOfCarModel(CarModelViewModel carModelViewModel) {
        return R.layout.list_view_car_model;
    }

    /**
     * The signal log ID comes back in createViewHolder as SignalLogViewHolder.
     */
    @Override
    public int typeOfSignalLog(SignalLogViewModel signalLogViewModel) {
        return R.layout.view_signal_log;
    }

    /**
     * The DTC main info row and the DTC error row have separate view types. So a list holding both
     * keeps a pool of holders for each.
     */
    @Override
    public int typeOfDtcMainInfo(DtcMainInfoViewModel dtcMainInfoViewModel) {
        return R.layout.view_dtc_main_info;
    }

    @Override
    public int typeOfDtcError(DtcErrorViewModel errorViewModel) {
        return R.layout.view_dtc_error;
    }

    /**
     * Every control button model maps to the same layout, whatever its contents.
     */
    @Override
    public int typeOfControlButton(ControlButtonViewModel model) {
        return R.layout.view_control_button;
    }

    /**
     * The peripheral device ID is the last of the rows outside the settings region.
     */
    @Override
    public int typeOfPeripheralDevice(PeripheralDeviceItem model) {
        return R.layout.view_peripheral_device;
    }

    /**
     * Starts the protected setting group. Its IDs are the first nine cases of the settings region
     * in createViewHolder.
     */
    @Override
    public int typeOfAutostartScheduleDay(AutostartScheduleDaySettingItem model) {
        return R.layout.view_autostart_schedule_setting;
    }

    /**
     * The protected and unprotected boolean switches use different layouts, so each gets its own
     * holder class.
     */
    @Override
    public int typeOfBooleanSwitchProtected(BooleanSwitchProtectedSettingItem model) {
        return R.layout.view_boolean_switch_protect_setting;
    }

    @Override
    public int typeOfEditStringProtected(EditStringProtectedSettingItem model) {
        return R.layout.view_edit_string_protect_setting;
    }

    /**
     * Matched in createViewHolder by IntDialogSelectProtectedSettingViewHolder.
     */
    @Override
    public int typeOfIntDialogSelectProtected(IntDialogSelectProtectedSettingItem model) {
        return R.layout.view_int_dialog_protect_setting;
    }

    /**
     * Kept apart from typeOfIntLikeFloatSeekbar at the end of the class, which returns the
     * unprotected seekbar layout.
     */
    @Override
    public int typeOfIntLikeFloatSeekbarProtect(IntLikeFloatSeekbarProtectSettingItem model) {
        return R.layout.view_int_like_float_seekbar_protect_setting;
    }

    @Override
    public int typeOfIntSeekbarProtect(IntSeekbarProtectSettingItem model) {
        return R.layout.view_int_seekbar_protect_setting;
    }

    /**
     * This seekbar variant has its own layout, apart from the plain protected seekbar above.
     */
    @Override
    public int typeOfIntSeekbarWithExtremeValuesProtect(IntSeekbarWithExtremeValuesProtectSettingItem model) {
        return R.layout.view_int_seekbar_with_extreme_values_protect_setting;
    }

    @Override
    public int typeOfTitleDialogDoubleEditProtected(TitleDialogDoubleEditProtectedSettingItem model) {
        return R.layout.view_title_dialog_edit_setting;
    }

    /**
     * Returns the protect layout for TimeDialogSettingItem, so time rows are built in the
     * protected group of createViewHolder.
     */
    @Override
    public int typeOfTimeDialog(TimeDialogSettingItem model) {
        return R.layout.view_time_dialog_protect_setting;
    }

    /**
     * Starts the unprotected setting group.
     */
    @Override
    public int typeOfBooleanSwitch(BooleanSwitchSettingItem model) {
        return R.layout.view_boolean_switch_setting;
    }

    /**
     * Input and output title rows use separate layouts and holders.
     */
    @Override
    public int typeOfInputTitle(InputTitleSettingItem model) {
        return R.layout.view_input_title_setting;
    }

    @Override
    public int typeOfInputIntSwitch(InputIntSwitchSettingItem model) {
        // The returned layout is named view_input_switch_setting, and it maps back to
        // InputIntSwitchSettingViewHolder.
        return R.layout.view_input_switch_setting;
    }

    @Override
    public int typeOfOutputTitle(OutputTitleSettingItem model) {
        return R.layout.view_output_title_setting;
    }

    @Override
    public int typeOfOutputIntSwitch(OutputIntSwitchSettingItem model) {
        // The returned layout is named view_output_switch_setting, and it maps back to
        // OutputIntSwitchSettingViewHolder.
        return R.layout.view_output_switch_setting;
    }

    @Override
    public int typeOfTitle(TitleSettingItem model) {
        return R.layout.view_title_setting;
    }

    /**
     * Plain and centered title rows are separate view types and are never recycled into one
     * another.
     */
    @Override
    public int typeOfCenterTitle(CenterTitleSettingItem model) {
        return R.layout.view_center_title_setting;
    }

    @Override
    public int typeOfInputLogicTitle(InputLogicTitleSettingItem model) {
        // The returned layout is named view_input_logic_setting, and it maps to
        // InputLogicTitleSettingViewHolder.
        return R.layout.view_input_logic_setting;
    }

    @Override
    public int typeOfIntSeekbar(IntSeekbarSettingItem model) {
        return R.layout.view_int_seekbar_setting;
    }

    /**
     * The returned layout is named view_int_fuel_setting, and it maps to
     * IntFuelDialogSelectSettingViewHolder.
     */
    @Override
    public int typeOfIntFuelDialogSelect(IntFuelDialogSelectSettingItem model) {
        return R.layout.view_int_fuel_setting;
    }

    @Override
    public int typeOfIntLikeFloatSeekbar(IntLikeFloatSeekbarSettingItem model) {
        // Last mapping. Any new typeOf method added after it still needs its own case in
        // createViewHolder.
        return R.layout.view_int_like_float_seekbar_setting;
    }
}
