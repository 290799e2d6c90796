/*
 * Turns a flat list of option contracts into a tree: underlying product, then underlying
 * instrument, then call and put lists sorted by strike price. Product names and models come from
 * InstrumentManager. initOptionManageData appends to both lists without clearing them, so each
 * call adds its groups again. The lookup methods scan the flat list and compare option IDs
 * case-insensitively.
 */
package com.teltavan.futuresapp.manager;

import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * Purpose: 期权Instrument的Manager
 */
@Data
public class QiquanInstrumentManager {
    /**
     * Eager singleton. The lists start empty until initOptionManageData is called.
     */
    private static QiquanInstrumentManager instance = new QiquanInstrumentManager();

    private List<QiquanProductModel> qiquanProductList = new ArrayList<>();   //所有期权关联的期货品种
    private List<QiquanInstrumentModel> qiquanInstrumentList = new ArrayList<>();    //所有的期权Instrument

    private QiquanInstrumentManager()
    {

    }

    public static QiquanInstrumentManager getInstance()
    {
        return instance;
    }

    public List<QiquanProductModel> getQiquanProductList(){
        return qiquanProductList;
    }
    public List<QiquanInstrumentModel> getQiquanInstrumentList(){
        return qiquanInstrumentList;
    }

    /**
     * Groups distinct underlying product IDs, then distinct underlying instrument IDs within each
     * product. distinct() compares exactly, but the filters ignore case, so IDs that differ only
     * in case form separate groups that each contain both sets of options.
     */
    public void initOptionManageData(List<QiquanInstrumentModel> qiquanInstrumentModels)
    {
        // Appends without clearing, so a second call with the same models duplicates both the flat
        // list and the product groups.
        qiquanInstrumentList.addAll(qiquanInstrumentModels);
        InstrumentManager instrumentManager = InstrumentManager.getInstance();
        List<String> underLyingIdList = qiquanInstrumentModels.stream().map(QiquanInstrumentModel::getUnderlyingProductID).distinct().collect(Collectors.toList());
        for(String underlyingProduct:underLyingIdList)
        {
            QiquanProductModel qiquanProductModel = new QiquanProductModel();
            qiquanProductModel.underlyingProductID = underlyingProduct;
            qiquanProductModel.productModel = instrumentManager.getInsideProductByID(underlyingProduct);
            // Falls back to the product ID if the underlying product is not known to
            // InstrumentManager.
            qiquanProductModel.underlyingProductName = qiquanProductModel.productModel != null
                    ? qiquanProductModel.productModel.getProductName() : underlyingProduct;
            List<QiquanInstrumentModel> qiquanInstrumentModelList = qiquanInstrumentModels.stream().filter(item->{
                return item.getUnderlyingProductID().equalsIgnoreCase(underlyingProduct);
            }).collect(Collectors.toList());

            List<String> instrumentIdList = qiquanInstrumentModelList.stream().map(QiquanInstrumentModel::getUnderlyingInstrumentID).distinct().collect(Collectors.toList());
            for(String instrumentID:instrumentIdList)
            {
                List<QiquanInstrumentModel> unit = qiquanInstrumentModelList.stream().filter(item->{
                    return item.getUnderlyingInstrumentID().equalsIgnoreCase(instrumentID);
                }).collect(Collectors.toList());
                QiquanInstrumentDetail qiquanInstrumentDetail = new QiquanInstrumentDetail();
                // The detail also records the raw underlyingInstrumentID, which the sort below
                // uses.
                qiquanInstrumentDetail.instrumentModel = instrumentManager.getInsideInstrumentByCode(instrumentID);
                qiquanInstrumentDetail.underlyingInstrumentID = instrumentID;
                for (QiquanInstrumentModel qim:unit){
                    // Option type "1" goes to rengouQiquan and "2" to renguQiquan. Any other value
                    // is left out of the tree but stays in qiquanInstrumentList and is still found
                    // by the lookups.
                    if(qim.getOptionType().equals("1")){
                        qiquanInstrumentDetail.rengouQiquan.add(qim);
                    }
                    else if(qim.getOptionType().equals("2")){
                        qiquanInstrumentDetail.renguQiquan.add(qim);
                    }
                }
                // Ascending by strike price. List.sort is stable, so options with equal strikes
                // keep their input order.
                qiquanInstrumentDetail.rengouQiquan.sort((first,second)->{
                    if(first.getStrikePrice()<second.getStrikePrice()) return -1;
                    else if(first.getStrikePrice()>second.getStrikePrice()) return 1;
                    else return 0;
                });
                qiquanInstrumentDetail.renguQiquan.sort((first,second)->{
                    if(first.getStrikePrice()<second.getStrikePrice()) return -1;
                    else if(first.getStrikePrice()>second.getStrikePrice()) return 1;
                    else return 0;
                });
                qiquanProductModel.productDetail.add(qiquanInstrumentDetail);
            }
            // Instruments within a product are ordered by case-sensitive string comparison of the
            // underlying instrument ID.
            qiquanProductModel.productDetail.sort(new Comparator<QiquanInstrumentDetail>() {
                @Override
                public int compare(QiquanInstrumentDetail o1, QiquanInstrumentDetail o2) {
                    return o1.underlyingInstrumentID.compareTo(o2.underlyingInstrumentID);
                }
            });
            qiquanProductList.add(qiquanProductModel);
        }

        // This re-sorts the whole list, including products added by earlier calls.
        qiquanProductList.sort(new Comparator<QiquanProductModel>() {
            @Override
            public int compare(QiquanProductModel o1, QiquanProductModel o2) {
                return o1.underlyingProductID.compareTo(o2.underlyingProductID);
            }
        });
    }

    /**
     * 根据OptionID获取期权Model
     * @param optionID
     * @return
     */
    public QiquanInstrumentModel getQiquanInstrumentModel(String optionID){
        // Returns the first case-insensitive match in insertion order, or null if none matches.
        for(QiquanInstrumentModel model: this.qiquanInstrumentList){
            if(model.getOptionID().equalsIgnoreCase(optionID)) return model;
        }
        return null;
    }
    /**
     * 判断合约是否为期权合约
     * @param optionID
     * @return
     */
    public boolean isQiquanInstrument(String optionID){
        // Returns false instead of scanning when the list is null.
        if(this.qiquanInstrumentList==null) return false;
        for(QiquanInstrumentModel model: this.qiquanInstrumentList){
            if(model.getOptionID().equalsIgnoreCase(optionID)) return true;
        }
        return false;
    }

    //region 所需的内部类
    public static class QiquanProductModel{
        public String underlyingProductID;  //标的品种ID
        public String underlyingProductName;
        public ProductModel productModel;
        public List<QiquanInstrumentDetail> productDetail=new ArrayList<>();
    }
    public static class QiquanInstrumentDetail{
        public InstrumentModel instrumentModel;
        public String underlyingInstrumentID;
        public List<QiquanInstrumentModel> rengouQiquan=new ArrayList<>();  //认购期权合约（认购Call）
        public List<QiquanInstrumentModel> renguQiquan=new ArrayList<>();   //认沽期权合约(认沽Put)
    }
    //endregion
}
