/*
 * Visitor-style factory that maps each kind of list row model to an int view type, then turns a
 * view and that type back into a holder. TableChangeSettingAdapter shows the flow: a row's
 * accept(TypeFactory) yields the type, and the same int is later passed, with the view inflated
 * from it, to createViewHolder. Each row model class has its own typeOf method rather than an
 * overload.
 */
package ru.melritra.pan.pandorabt.adapter.component;

import android.view.View;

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

/**
 * RecyclerView reuses holders by view type, so row kinds needing different holders must get
 * distinct values from an implementation.
 */
public interface TypeFactory {

    /**
     * Types for general list rows: car brands and models, EditBtItemModel items, plain strings,
     * DTC errors and main info, signal log entries and control buttons.
     */
    int typeOfCarBrand(CarBrandViewModel carMark);

    int typeOfCarModel(CarModelViewModel carMark);

    int typeOfEditBtItem(EditBtItemModel editBtItemModel);

    int typeOfStringItem(StringItemModel stringItemModel);

    int typeOfDtcError(DtcErrorViewModel dtcErrorViewModel);

    int typeOfDtcMainInfo(DtcMainInfoViewModel dtcMainInfoViewModel);

    int typeOfSignalLog(SignalLogViewModel signalLogViewModel);

    int typeOfControlButton(ControlButtonViewModel controlButtonViewModel);

    /**
     * From here through typeOfTitle come types for table setting rows. The Protected and Protect
     * variants are separate classes with their own methods, so each can map to its own layout and
     * holder.
     */
    int typeOfAutostartScheduleDay(AutostartScheduleDaySettingItem autostartScheduleDaySettingItem);

    int typeOfBooleanSwitchProtected(BooleanSwitchProtectedSettingItem booleanSwitchProtectedSettingItem);

    int typeOfBooleanSwitch(BooleanSwitchSettingItem booleanSwitchSettingItem);

    int typeOfCenterTitle(CenterTitleSettingItem centerTitleSettingItem);

    int typeOfEditStringProtected(EditStringProtectedSettingItem editStringProtectedSettingItem);

    int typeOfInputIntSwitch(InputIntSwitchSettingItem inputIntSwitchSettingItem);

    int typeOfInputLogicTitle(InputLogicTitleSettingItem inputLogicTitleSettingItem);

    int typeOfInputTitle(InputTitleSettingItem inputTitleSettingItem);

    int typeOfIntDialogSelectProtected(IntDialogSelectProtectedSettingItem intDialogSelectProtectedSettingItem);

    int typeOfIntFuelDialogSelect(IntFuelDialogSelectSettingItem intDialogSelectSettingItem);

    int typeOfIntLikeFloatSeekbarProtect(IntLikeFloatSeekbarProtectSettingItem intLikeFloatSeekbarProtectSettingItem);

    int typeOfIntLikeFloatSeekbar(IntLikeFloatSeekbarSettingItem intLikeFloatSeekbarSettingItem);

    int typeOfIntSeekbarProtect(IntSeekbarProtectSettingItem intSeekbarProtectSettingItem);

    int typeOfIntSeekbar(IntSeekbarSettingItem intSeekbarSettingItem);

    int typeOfIntSeekbarWithExtremeValuesProtect(IntSeekbarWithExtremeValuesProtectSettingItem intSeekbarWithExtremeValuesProtectSettingItem);

    int typeOfOutputIntSwitch(OutputIntSwitchSettingItem outputIntSwitchSettingItem);

    int typeOfOutputTitle(OutputTitleSettingItem outputTitleSettingItem);

    int typeOfTimeDialog(TimeDialogSettingItem timeDialogSettingItem);

    int typeOfTitleDialogDoubleEditProtected(TitleDialogDoubleEditProtectedSettingItem titleDialogDoubleEditProtectedSettingItem);

    int typeOfTitle(TitleSettingItem  titleSettingItem);

    /**
     * Type for peripheral device rows.
     */
    int typeOfPeripheralDevice(PeripheralDeviceItem peripheralDeviceItem);
    /**
     * Builds the holder for a view created for the given type. The type must be one of the values
     * returned by the typeOf methods, and in TableChangeSettingAdapter it is also the layout id
     * the view came from. The return type is AbstractItemViewHolder, so callers cast to the holder
     * class they expect.
     */
    AbstractItemViewHolder createViewHolder(View view, int type);


}
