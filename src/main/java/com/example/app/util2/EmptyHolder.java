package com.example.app.util2;

 class EmptyHolder {
 }
