/*
 * Builds the flat lists that SelectAdapter starts from. The top level holds only GroupModel
 * headers, and each header keeps its ChildModel rows in getEntries, so the rows enter the adapter
 * list only when their group is expanded. testData returns two fixed sample groups.
 * buildDatasFromDevices makes one group per catheter room, in the order the rooms first appear
 * among the devices.
 */
package com.android.elab.or.business.adapter.selectlist;

import com.android.elab.or.bean.Device;

import java.util.ArrayList;
import java.util.List;

public class SelectTestData {
    // 测试数据
    public static List<Object> testData() {
        List list = new ArrayList();


        GroupModel groupModel1 = new GroupModel("第1组项目");

        ChildModel model1 = new ChildModel("第0条消息",0);
        ChildModel model2 = new ChildModel("第1条消息",1);
        ChildModel model3 = new ChildModel("第2条消息",2);

        groupModel1.getEntries().add(model1);
        groupModel1.getEntries().add(model2);
        groupModel1.getEntries().add(model3);

        GroupModel groupModel2 = new GroupModel("第2组项目");

        ChildModel model4 = new ChildModel("第0条消息",0);
        ChildModel model5 = new ChildModel("第1条消息",1);
        ChildModel model6 = new ChildModel("第2条消息",2);
        ChildModel model7 = new ChildModel("第3条消息",3);

        groupModel2.getEntries().add(model4);
        groupModel2.getEntries().add(model5);
        groupModel2.getEntries().add(model6);
        groupModel2.getEntries().add(model7);


        // 分组集合
        list.add(groupModel1);
        list.add(groupModel2);

        return list;
    }

    public static List<Object> buildDatasFromDevices(List<Device> devices){
        List<Object> list = new ArrayList();

        // Distinct room ids are collected in first-seen order, which fixes the order of the
        // groups; rooms 5, 3, 5 give [5, 3].
        List<Integer> catheterRooms = new ArrayList<>();//先拿出所有的导管室
        for (int i = 0; i < devices.size(); i++) {
            int catheterRoomId = devices.get(i).getCatheterRoomId();
            if(!catheterRooms.contains(catheterRoomId)){
                catheterRooms.add(catheterRoomId);
            }
        }

        //根据所有的导管室生成列表
        for(int j = 0;j < catheterRooms.size();j++){

            List<ChildModel> entries = new ArrayList<>();

            // Each matching device overwrites this name, so the last device of the room supplies
            // the group's name.
            String catheterRoomName="未知导管室";

            for(int k=0;k<devices.size();k++){
                Device device = devices.get(k);
                if(catheterRooms.get(j)==device.getCatheterRoomId()){
                    // positionInGroup is the child's index within its own group: the first device
                    // of a room gets 0 and the next gets 1.
                    ChildModel childModel = new ChildModel(device.getDeviceName(), entries.size());
                    // The device id is the id that the adapter passes to the selection listener.
                    childModel.setId(device.getDeviceId());
                    entries.add(childModel);
                    catheterRoomName = device.getCatheterRoomName();
                }
            }

            GroupModel groupModel = new GroupModel(catheterRoomName);
            groupModel.setEntries(entries);

            list.add(groupModel);
        }

        return list;
    }
}
