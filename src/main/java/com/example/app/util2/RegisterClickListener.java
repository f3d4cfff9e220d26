package com.example.app.util2;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener
{


        final  Activity  activity;
        final  String subName ;
        final  String nameStr ;


        RegisterClickListener( Activity  arg1, String arg2,String arg3) {
            this.activity = arg1;
            this.subName = arg2;
            this.nameStr = arg3;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LicenseHelper.showRegister(activity,subName,nameStr);
        }

}
