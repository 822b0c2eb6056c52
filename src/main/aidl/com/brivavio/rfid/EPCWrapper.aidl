package com.brivavio.rfid;

parcelable EPCWrapper;
